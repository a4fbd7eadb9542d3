/*
 * A plain bean for one chain entry. getNetworkName/getName and setNetworkName/setName all use the
 * same name field. getProbability and getWeight both return probability, so a value set through
 * either view is seen by the other.
 */
package unnamed;

/**
 * One chain entry. The probability (0..100, also read as the weight) defaults to 100, so an entry
 * that only names its network is always tried. The local banner may carry an image and a link.
 */
public class AdNetworkConfig {

    public String name;
    public int probability = 100;
    public String imageUrl;
    public String clickUrl;

    public String getNetworkName() {
        return name;
    }

    public void setNetworkName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProbability() {
        return probability;
    }

    public int getWeight() {
        return probability;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

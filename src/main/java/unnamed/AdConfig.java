/*
 * Holds one mediation chain as a plain bean: the ordered network entries and an int percent. Both
 * setPercent and setTotalWeight write that same field, so whichever is called last wins.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A mediation config: the networks in the order they are tried, and the percent of shows that ask
 * a network at all. A null list means "no chain".
 */
public class AdConfig {

    public ArrayList<AdNetworkConfig> networks;
    public int percent;

    public ArrayList<AdNetworkConfig> getNetworks() {
        return networks;
    }

    public void setNetworks(ArrayList<AdNetworkConfig> networks) {
        this.networks = networks;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTotalWeight(int totalWeight) {
        this.percent = totalWeight;
    }
}

// Stands in for the start-up of the ad SDKs (nothing to start here).
package unnamed;

public class AdsManager {

    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init() {
    }
}

/*
 * Singleton created on the first call to instance() and returned unchanged after that. onDestroy
 * has an empty body, so calling it does nothing.
 */
package galdevio.camera.com.adslib.locads;

/**
 * Local icon promotions; none are configured, so there is nothing to release.
 */
public class IconAdManager {

    private static IconAdManager instance;

    public static IconAdManager instance() {
        if (instance == null) {
            instance = new IconAdManager();
        }
        return instance;
    }

    public void onDestroy() {
    }
}

/*
 * Singleton created on the first call to instance() and returned on every later call.
 * handleConfigViewForCardView has an empty body, so it leaves the container and the title exactly
 * as they were.
 */
package galdevio.camera.com.adslib.locads;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Local icon promotions for home's second ad card; none are configured.
 */
public class IconAdManager2 {

    private static IconAdManager2 instance;

    public static IconAdManager2 instance() {
        if (instance == null) {
            instance = new IconAdManager2();
        }
        return instance;
    }

    public void handleConfigViewForCardView(FrameLayout container, TextView title) {
    }
}

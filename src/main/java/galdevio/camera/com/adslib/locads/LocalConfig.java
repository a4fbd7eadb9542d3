/*
 * Singleton created on the first call to instance(). It holds needShowBannerAds, a public flag
 * that starts out true and that callers may change at any time. handleConfigViewForCardView has an
 * empty body, so the icon, the image and the title views passed to it stay untouched.
 */
package galdevio.camera.com.adslib.locads;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's local ad settings: the editor shows its banner, and no local promotion is configured
 * for home's ad card.
 */
public class LocalConfig {

    private static LocalConfig instance;

    public boolean needShowBannerAds = true;

    public static LocalConfig instance() {
        if (instance == null) {
            instance = new LocalConfig();
        }
        return instance;
    }

    /** Binds the configured promotion into the card; none is configured. */
    public void handleConfigViewForCardView(Activity activity, ImageView icon, ImageView image, TextView title) {
    }
}

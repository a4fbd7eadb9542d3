// Stands in for the AppLovin SDK wrapper: every load answers "failed to load" (no fill).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Keeps the listener and placement on the ad; load posts the failure to the main looper, so a
 * destroy before it runs silences it.
 */
public class AppLovinManager {

    public static AppLovinBanner create() {
        return new AppLovinBanner();
    }

    public static void setListener(AppLovinBanner ad, AppLovinBannerListener listener) {
        ad.setListener(listener);
    }

    public static void init(AppLovinBanner ad, Context context, AdPlacement placement) {
        ad.placement = placement;
    }

    public static void load(AppLovinBanner ad, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.listener != null) {
                ad.listener.onAdFailedToLoad();
            }
        });
    }

    public static boolean isReady(AppLovinBanner ad) {
        return false;
    }

    public static void show(AppLovinBanner ad, Activity activity) {
    }

    /** The loaded ad's view; none is ever loaded. */
    public static View getView(AppLovinBanner ad, AdPlacement placement) {
        return null;
    }

    public static void destroy(AppLovinBanner ad) {
        ad.listener = null;
    }
}

/*
 * Keeps at most one pending request in the static field current. start replaces any earlier
 * request, makes the new one InterstitialAdManager's listener, and then either shows at once if an
 * ad is ready or attaches the activity. Nothing happens when ads are disabled.
 */
package unnamed;

import android.app.Activity;

/**
 * The interstitial shown when home resumes after a feature: asks InterstitialAdManager for an ad
 * and shows it once one is ready, unless cancel() came first (home paused).
 */
public class CloseHandlerThread implements InterstitialCallback {

    public static CloseHandlerThread current;
    public Activity activity;

    public static void start(Activity activity) {
        cancel();
        if (NetworkUtils.isAdDisabled(activity)) {
            return;
        }
        current = new CloseHandlerThread();
        current.activity = activity;
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.listener = current;
        if (manager.isAdReady()) {
            current.onAdLoaded();
        } else {
            manager.attachActivity(activity);
        }
    }

    public static void cancel() {
        // The manager's listener is cleared only if it still points at this request, so a listener
        // set by other code stays in place.
        if (current != null && InterstitialAdManager.getInstance().listener == current) {
            InterstitialAdManager.getInstance().listener = null;
        }
        current = null;
    }

    @Override
    public void onAdLoaded() {
        if (current == this) {
            // cancel runs before show, so current is null afterwards and a later load event cannot
            // reach the show call again.
            cancel();
            InterstitialAdManager.getInstance().show(activity);
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAllProvidersFailed() {
        cancel();
    }
}

// Stands in for the native-ad SDK wrapper: every load answers "no fill".
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NativeAdLibManager {

    private static NativeAdLibManager instance;

    public ViewAdAdapterListener listener;

    public static NativeAdLibManager getInstance() {
        if (instance == null) {
            instance = new NativeAdLibManager();
        }
        return instance;
    }

    public void setAdListener(ViewAdAdapterListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Puts the loaded ad into the container; none is ever loaded. */
    public void addAdView(FrameLayout container) {
    }

    public void loadAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onViewAdFailedToLoad("No fill", null);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

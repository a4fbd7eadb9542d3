// Stands in for the rewarded-video ad SDK: a shown ad grants its reward later on the main thread.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardedAdManager {

    private static RewardedAdManager instance;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /** The reward unlocks the item that asked for it (NetworkUtils' pending key), then runs onRewarded. */
    public void show(Activity activity, Runnable onRewarded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkUtils.unlockPendingKey(activity);
            if (onRewarded != null) {
                onRewarded.run();
            }
        });
    }

    public void destroy() {
    }
}

/*
 * Thin wrappers over BaseActivity: openUnlockAll calls queryPurchases, showRewardAd shows the
 * RewardedAdManager singleton with null, and both dialog pairs share showProgress and
 * dismissProgress, the progress dialog using an empty message.
 */
package galdevio.camera.com.adslib;

import galdevio.camera.com.commonlib.activity.BaseActivity;

import unnamed.RewardedAdManager;

/**
 * Base of the app's screens: the unlock-all purchase, the rewarded ad and the blocking dialogs.
 */
public class AdBaseActivity extends BaseActivity {

    public void openUnlockAll() {
        queryPurchases();
    }

    /** A granted reward unlocks the item the lock check last refused (see NetworkUtils). */
    public void showRewardAd() {
        RewardedAdManager.getInstance().show(this, null);
    }

    public void showLoadingDialog(String message) {
        showProgress(message);
    }

    public void dismissLoadingDialog() {
        dismissProgress();
    }

    public void showProgressDialog() {
        showProgress("");
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }
}

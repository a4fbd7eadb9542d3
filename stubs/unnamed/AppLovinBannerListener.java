// Stands in for the AppLovin SDK wrapper (ad callbacks, all optional).
package unnamed;

public abstract class AppLovinBannerListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdDisplayed() {
    }

    public void onAdHidden() {
    }

    public void onAdClicked() {
    }

    public void onAdExpanded() {
    }

    public void onAdCollapsed() {
    }
}

// Stands in for the AppLovin SDK wrapper (one ad, banner or full screen).
package unnamed;

public class AppLovinBanner {

    public AppLovinBannerListener listener;
    public AdPlacement placement;

    public void setListener(AppLovinBannerListener listener) {
        this.listener = listener;
    }
}

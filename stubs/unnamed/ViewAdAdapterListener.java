// Stands in for the native-ad SDK wrapper (native ad callbacks).
package unnamed;

import galdevio.camera.com.adslib.nativead.NativeAdView;

public interface ViewAdAdapterListener {

    void onViewAdLoaded(NativeAdView view);

    void onViewAdClicked(NativeAdView view);

    void onViewAdClosed(NativeAdView view);

    void onViewAdFailedToLoad(String error, NativeAdView view);
}

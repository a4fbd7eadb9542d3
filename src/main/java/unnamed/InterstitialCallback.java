/*
 * Five notifications with no arguments. The only failure event is onAllProvidersFailed; there is
 * none for a single provider.
 */
package unnamed;

/**
 * Events of InterstitialAdManager's chain.
 */
public interface InterstitialCallback {

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAllProvidersFailed();
}

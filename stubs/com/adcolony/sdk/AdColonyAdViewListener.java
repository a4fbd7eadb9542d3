// Stands in for the AdColony SDK (banner callbacks).
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    public abstract void onRequestFilled(AdColonyAdView adView);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClicked(AdColonyAdView adView) {
    }

    public void onClosed(AdColonyAdView adView) {
    }

    public void onLeftApplication(AdColonyAdView adView) {
    }

    public void onOpened(AdColonyAdView adView) {
    }
}

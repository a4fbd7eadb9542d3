// Stands in for the AdColony SDK (interstitial callbacks).
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial interstitial);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyInterstitial interstitial) {
    }

    public void onExpiring(AdColonyInterstitial interstitial) {
    }
}

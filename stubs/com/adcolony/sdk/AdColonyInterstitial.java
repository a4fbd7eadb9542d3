// Stands in for the AdColony SDK (interstitial; never filled here).
package com.adcolony.sdk;

public class AdColonyInterstitial {

    /**
     * Always expired and show fails; the real SDK reports actual state.
     */
    public boolean isExpired() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}

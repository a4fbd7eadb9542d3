// Stands in for the AdColony SDK: every request answers "not filled".
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColony {

    /**
     * Always posts "not filled" on the main thread; the real SDK requests an ad.
     */
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }
}

// Stands in for the ad SDK's intro (splash) ad listener.
package com.facebook.adx.ads;

public interface IntroAdListener {
    void onAdReady();

    void onTimeout();

    void onAdClose();

    void onNext();
}

// Stands in for the ad SDK's intro (splash) ad: no ad ever fills, so the listener times out.
package com.facebook.adx.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IntroAd {
    private int timeout;
    private IntroAdListener listener;

    public IntroAd(Activity activity) {
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public void setAdListener(IntroAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }, timeout);
    }

    public void setSkip() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}

// Stands in for the Google Mobile Ads SDK (an ad request).
package com.google.android.gms.ads;

public class AdRequest {

    /** The "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /**
         * Ignores the device id, unlike the real builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

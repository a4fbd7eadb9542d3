// Stands in for the Facebook Audience Network SDK (a load error).
package com.facebook.ads;

public class AdError {

    private final String message;

    /**
     * Takes no error code, unlike the real AdError.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

// Stands in for the AdColony SDK (request options).
package com.adcolony.sdk;

public class AdColonyAdOptions {

    /**
     * Ignores the metadata.
     */
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}

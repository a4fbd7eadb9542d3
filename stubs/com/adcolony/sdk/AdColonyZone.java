// Stands in for the AdColony SDK (an ad zone).
package com.adcolony.sdk;

public class AdColonyZone {

    public final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}

// Stands in for the AdColony SDK (user metadata).
package com.adcolony.sdk;

public class AdColonyUserMetadata {
}

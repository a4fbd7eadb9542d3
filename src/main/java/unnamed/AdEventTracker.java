/*
 * Gives network, ad-type and event names as string constants and turns a triple of them into one
 * debug line through AdLogger. track joins the three with underscores, so track(ADMOB, BANNER,
 * LOADED) logs "event admob_banner_LOADED".
 */
package unnamed;

/**
 * Ad analytics events (network, ad type, event); recorded in the ad log.
 */
public class AdEventTracker {

    /**
     * These names equal AdNetwork.curString() for Facebook, Admob, Adcolony and AppLovin, but not
     * for UnityAD, whose curString is "unityad".
     */
    public static final String FACEBOOK = "facebook";
    public static final String ADMOB = "admob";
    public static final String ADCOLONY = "adcolony";
    public static final String APPLOVIN = "applovin";
    public static final String UNITY = "unity";
    public static final String UNITY_ADS = "unityads";
    public static final String LOCAL = "local";
    public static final String BANNER = "banner";
    public static final String SCREEN_AD = "screenad";
    public static final String REQUEST = "REQUEST";
    public static final String LOADED = "LOADED";
    public static final String FAILED = "FAILED";
    public static final String CLICKED = "CLICKED";
    public static final String LOAD_START = "LOAD_START";
    public static final String LOAD_SUCCESS = "LOAD_SUCCESS";
    public static final String LOAD_FAILED = "LOAD_FAILED";
    public static final String OPENED = "OPENED";

    public static void track(String network, String adType, String event) {
        AdLogger.log("event " + network + "_" + adType + "_" + event);
    }
}

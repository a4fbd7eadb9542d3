/*
 * Names the ad networks; curString lower-cases the constant's name, so UnityAD gives "unityad" and
 * LocalAd gives "localad".
 */
package unnamed;

/**
 * The ad networks of the mediation chains; curString() is the name used in configs and pref keys.
 */
public enum AdNetwork {
    None, Facebook, Admob, Adcolony, UnityAD, AppLovin, LocalAd, UPLTV;

    public String curString() {
        return name().toLowerCase();
    }
}

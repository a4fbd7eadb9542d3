/*
 * Lists two placements by constant name only; no ids are attached here.
 */
package unnamed;

/**
 * AppLovin ad placements.
 */
public enum AdPlacement {
    AppLovinBannerAd, AppLovinScreenAdMunal
}

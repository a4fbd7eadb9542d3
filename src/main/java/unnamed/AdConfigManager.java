/*
 * A lazily created, process-wide holder of public ad fields that other classes read and write
 * directly. getAdConfig returns the banner chain and getConfig the full-screen chain. Both are
 * plain field reads, so they return null until something assigns those fields.
 */
package unnamed;

/**
 * Remote ad settings. Nothing fills them yet, so the ids stay empty, the counters off and both
 * configs null, and the managers and AdIdResolver use their built-in defaults.
 */
public class AdConfigManager {

    private static AdConfigManager instance;

    public String adColonyBannerId;
    public String adColonyInterstitialId;
    public String admobBannerId;
    public String admobNativeId;
    public String admobRewardId;
    public String enabledFlag;
    public String mainAdUnitId;
    public String admobInterstitialId;
    public String facebookNativeId;
    public String facebookBannerId;
    public String facebookInterstitialId;
    /** Unlock a filter after countUnlockLimit clicks. */
    public boolean countUnlockEnabled;
    public int countUnlockLimit = 3;
    public boolean showFilterFirst;
    public AdConfig bannerConfig;
    public AdConfig screenAdConfig;

    /**
     * The first call creates the instance, and every later call returns that same object, so all
     * callers share and change one set of fields.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public AdConfig getAdConfig() {
        return bannerConfig;
    }

    public AdConfig getConfig() {
        return screenAdConfig;
    }
}

/*
 * Loads and shows full-screen ads from several networks (Facebook Audience Network, AdMob,
 * AdColony, AppLovin and Unity Ads) through one shared instance. startLoadIfNeeded, or
 * attachActivity, starts a chain at the first entry of the configured network list.
 * loadNextProvider walks that list and rolls a random number against each entry's weight to pick
 * one network to load. That network's failure callback calls loadNextProvider again, so
 * providerIndex and the loading flag are shared state across all networks. A success callback ends
 * the chain, notifies listener and records a per-network load time for the Facebook cooldown; show
 * then displays the first ready ad in a fixed network order, and destroy releases the network
 * objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.activity.BaseActivity;

public class InterstitialAdManager {
    /**
     * Set when a request is sent and cleared by that network's first callback.
     * startLoadIfNeeded will not start a chain while it is true.
     */
    public boolean loading=false;
    /**
     * Receives load, open, click and close events from whichever network is active; every
     * forwarding call checks it for null, and destroy clears it.
     */
    public InterstitialCallback listener;
    /**
     * The init and load methods build these network objects lazily and reuse them until destroy
     * nulls them; isAdReady and show check them in the order Facebook, AdMob, AdColony, AppLovin,
     * then Unity.
     */
    public InterstitialAd facebookAd;
    public com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Rebuilt on every loadAdColony call; adColonyAd is only set once a request is filled.
     */
    public AdColonyInterstitialListener adColonyListener;
    public AdColonyInterstitial adColonyAd;
    public AppLovinBanner appLovinAd;
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static InterstitialAdManager instance;
    /**
     * Position of the next entry to try in the configured network list; restartLoadChain resets it
     * to 0 and loadNextProvider advances it before each attempt.
     */
    public int providerIndex = 0;
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Creates the AdMob interstitial once, with BaseActivity.instance as context, and wires its
     * callbacks into the shared chain; later calls keep the existing object and listener. Any
     * exception is printed and swallowed, and loadAdMob checks adMobAd for null afterwards.
     */
    public final void initAdMob() {
        try {
            if (adMobAd == null) {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(BaseActivity.instance);
                adMobAd.setAdUnitId(AdIdResolver.getAdmobInterstitialId(BaseActivity.instance));
                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        // Every network records its own success time under its own key, but only
                        // Facebook's entry is read back, in loadNextProvider through
                        // isCooldownElapsed.
                        recordAdLoadTime(BaseApplication.baseContext, AdNetwork.Admob);
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_SUCCESS);
                        AdLogger.log("admob adslib screenad laoded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        AdLogger.log("admob adslib screenad loadfailed " + errorCode);
                        // loading is cleared before moving on so that the next network's load
                        // method can set it again; loadNextProvider resumes at the stored
                        // providerIndex, not at the start.
                        loading = false;
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_FAILED);
                        loadNextProvider();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        loading = false;
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                        AdLogger.log("admob adslib screenad open");
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, AdEventTracker.OPENED);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        loading = false;
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, AdEventTracker.CLICKED);

                        AdLogger.log("admob adslib screenad clicked");
                    }

                    // Closing only notifies and tracks; no new load starts here, so a refill needs
                    // another startLoadIfNeeded call.
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, "DISMISS");

                        AdLogger.log("admob adslib screenad close");
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Creates the AppLovin wrapper through AppLovinManager and attaches a listener that mirrors
     * the AdMob one. Failure advances the chain, and hidden, displayed and clicked map to close,
     * open and click.
     */
    public final void initAppLovin()
    {
        try {
            if (appLovinAd == null) {
                appLovinAd = AppLovinManager.create();
                AppLovinManager.setListener(appLovinAd, new AppLovinBannerListener() {
                    @Override
                    public void onAdFailedToLoad()
                    {
                        loading = false;
                        AdLogger.log("AD_APPLOVIN adslib screenad FAILED");
                        loadNextProvider();
                    }

                    @Override
                    public void onAdLoaded()
                    {
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }

                        AdLogger.log("AD_APPLOVIN adslib screenad SUCCESS");
                        recordAdLoadTime(BaseApplication.baseContext, AdNetwork.AppLovin);
                    }

                    @Override
                    public void onAdHidden()
                    {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;
                    }

                    @Override
                    public void onAdClicked() {
                        loading = false;
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDisplayed()
                    {
                        loading = false;

                        if (listener != null) {
                            listener.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdCollapsed()
                    {

                    }
                });
                // Runs once, when the wrapper is first created; later loadAppLovin calls only call
                // AppLovinManager.load.
                AppLovinManager.init(appLovinAd, BaseActivity.instance, AdPlacement.AppLovinScreenAdMunal);
            }
        }
        catch(Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Creates the Facebook interstitial once, with the Facebook placement id, and routes its
     * callbacks into the shared chain; exceptions are printed and swallowed.
     */
    public final void initFacebook() {
        try {
            if (facebookAd == null) {
                facebookAd = new InterstitialAd(BaseActivity.instance, AdIdResolver.getFacebookInterstitialId(BaseActivity.instance));
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                        AdLogger.log("facebook adslib screenad display");

                        if (listener != null) {
                            listener.onAdOpened();
                        }

                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, AdEventTracker.OPENED);

                        loading = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;

                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, "DISMISS");

                        AdLogger.log("facebook adslib screenad dismiss");

                    }

                    // Every Facebook error is handled as a load failure and moves the chain to the
                    // next network.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_FAILED);

                        AdLogger.log("facebook adslib screenad loadfailed " + adError.getErrorMessage());

                        loading = false;
                        loadNextProvider();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        recordAdLoadTime(BaseApplication.baseContext, AdNetwork.Facebook);
                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_SUCCESS);
                        AdLogger.log("facebook adslib screenad loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        loading=false;
                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, AdEventTracker.CLICKED);

                        AdLogger.log("facebook adslib screenad clicked");

                    }

                    // Impressions are only tracked; listener is not told.
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, "Impression");
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the session tracker and releases the Facebook, AdColony and AppLovin objects. It
     * resets the stored Unity state and unregisters from EventBus, so Unity events stop reaching
     * onMessageEvent. adMobAd is not nulled, so a later initAdMob keeps the existing AdMob object.
     * providerIndex is left as is; restartLoadChain resets it.
     */
    public void destroy() {
        try {
            AdSessionTracker.instance.stop();
            loading=false;
            if (facebookAd != null) {
                facebookAd.destroy();
                facebookAd = null;
            }

            if (adColonyAd != null) {
                adColonyAd.destroy();
                adColonyAd = null;
            }

            if(appLovinAd != null) {
                AppLovinManager.destroy(appLovinAd);
                appLovinAd = null;
            }

            UnityAdState.getInstance().reset();

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            listener=null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns the remote config. When that config or its network list is null, it builds a default
     * with total weight 100 and the names facebook, admob, adcolony and AppLovin, in the order
     * loadNextProvider tries them. The default entries get no weight here, so they carry whatever
     * AdNetworkConfig starts with. A new default is built on every call while the remote config is
     * missing, and a bare new AdConfig() is returned if anything throws.
     */
    public final AdConfig getConfig() {
        try {
            AdConfig config = AdConfigManager.getInstance().getConfig();
            if (config == null || config.getNetworks() == null) {
                config = new AdConfig();
                config.setTotalWeight(100);
                ArrayList<AdNetworkConfig> networks = new ArrayList<>();
                AdNetworkConfig facebook = new AdNetworkConfig();
                facebook.setName("facebook");
                networks.add(facebook);
                AdNetworkConfig admob = new AdNetworkConfig();
                admob.setName("admob");
                networks.add(admob);
                AdNetworkConfig adcolony = new AdNetworkConfig();
                adcolony.setName("adcolony");
                networks.add(adcolony);
                AdNetworkConfig applovin = new AdNetworkConfig();
                applovin.setName("AppLovin");
                networks.add(applovin);
                config.setNetworks(networks);
            }
            return config;
        } catch (Throwable t) {
        }
        return new AdConfig();
    }

    /**
     * True if any network holds a ready ad. An AdColony ad counts until it expires. Unity counts
     * only while this manager is registered on EventBus, which starts when loadUnityAd runs and
     * ends after a Unity show or destroy. Any exception yields false.
     */
    public boolean isAdReady() {
        try {
            return (facebookAd != null && facebookAd.isAdLoaded())
                    || (adMobAd != null && adMobAd.isLoaded())
                    || (adColonyAd != null && !adColonyAd.isExpired())
                    || AppLovinManager.isReady(appLovinAd)
                    || (EventBus.getDefault().isRegistered(this) && UnityAds.isReady("screenad"));

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a fresh AdColony listener, then requests an interstitial for the configured zone; the
     * outcome arrives in onRequestFilled or onRequestNotFilled. loading is set before the request,
     * so startLoadIfNeeded will not start a second chain meanwhile.
     */
    public final void loadAdColony() {
        try {
            initAdColonyListener();
            if (adColonyListener != null) {
                String zone = AdIdResolver.getAdColonyInterstitialId(BaseActivity.instance);
                AdLogger.log("Adcolony adslib screenad start:"+zone);
                AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_START);
                loading=true;
                AdColonyUserMetadata userMetadata = new AdColonyUserMetadata();
                AdColonyAdOptions options = new AdColonyAdOptions().setUserMetadata(userMetadata);
                AdColony.requestInterstitial(zone, adColonyListener, options);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Clears loading, then requests an AdMob ad unless one is already loaded. In that case it
     * returns with loading false, no listener call and no chain step, and leaves the ready ad for
     * show.
     */
    public final void loadAdMob() {
        try {
            loading=false;
            initAdMob();
            if (adMobAd != null) {
                if (adMobAd.isLoaded()) {
                    return;
                }
                AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_START);
                adMobAd.loadAd(new AdRequest.Builder().build());
                AdLogger.log("admob adslib screenad startload");
                // Set only after loadAd returns; if loadAd throws, loading stays false and the
                // chain stops at this network.
                loading=true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Unlike the Facebook and AdMob paths, it does not check for an already ready ad and always
     * asks AppLovinManager to load.
     */
    public final void loadAppLovin()
    {
        try
        {
            initAppLovin();
            if (appLovinAd != null)
            {
                AdLogger.log("AD_APPLOVIN adslib screenad start");
                AdEventTracker.track(AdEventTracker.APPLOVIN, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_START);
                loading = true;

                AppLovinManager.load(appLovinAd,BaseActivity.instance);
            }
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Same pattern as loadAdMob: if an ad is already loaded it returns with loading false and does
     * not advance the chain.
     */
    public final void loadFacebook() {
        try {
            loading=false;
            initFacebook();
            if (facebookAd != null) {
                if (facebookAd.isAdLoaded()) {
                    return;
                }
                AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_START);
                facebookAd.loadAd();
                loading=true;
                AdLogger.log("facebook adslib screenad startload");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Needed because earlier failures leave providerIndex past the networks already tried; it
     * restarts from the first configured network.
     */
    public final void restartLoadChain() {
        providerIndex = 0;
        loadNextProvider();
    }

    /**
     * Tries the entry at providerIndex. If the config or its list is missing, or the list is
     * exhausted, it reports onAllProvidersFailed and stops.
     */
    public final void loadNextProvider() {
        try {
            if (getConfig() == null || getConfig().getNetworks() == null) {
                if (listener != null) {
                    listener.onAllProvidersFailed();
                }
                return;
            }
            if (providerIndex >= getConfig().getNetworks().size()) {
                if (listener != null) {
                    listener.onAllProvidersFailed();
                }
                return;
            }

            // The index advances before the attempt, so when a failure callback calls back in, the
            // chain moves to the next entry instead of retrying this one.
            AdNetworkConfig provider = getConfig().getNetworks().get(providerIndex);
            providerIndex++;

            // prob is uniform in 0..99, and an entry is tried when prob < weight. A weight of 30
            // gives a 30 in 100 chance, 0 never tries, and 100 or more always tries.
            int prob = new Random().nextInt(100);
            if (provider.getName().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
                // Facebook must also pass its cooldown: if it loaded within the last three
                // minutes, it is skipped even when the roll passes.
                if (prob < provider.getWeight() && isCooldownElapsed(BaseApplication.baseContext, AdNetwork.Facebook)) {
                    loadFacebook();
                } else {
                    // A skip recurses at once, so one call can pass over several entries; the
                    // depth is bounded by the list size because providerIndex grows each time.
                    loadNextProvider();
                }
            } else if (provider.getName().equalsIgnoreCase(AdNetwork.Admob.curString())) {
                if (prob < provider.getWeight()) {
                    loadAdMob();
                } else {
                    loadNextProvider();
                }
            } else if (provider.getName().equalsIgnoreCase(AdNetwork.Adcolony.curString())) {
                if (prob < provider.getWeight()) {
                    loadAdColony();
                } else {
                    loadNextProvider();
                }
            } else if (provider.getName().equalsIgnoreCase(AdNetwork.UnityAD.curString())) {
                if (prob < provider.getWeight()) {
                    loadUnityAd();
                } else {
                    loadNextProvider();
                }
            } else if(provider.getName().equalsIgnoreCase(AdNetwork.AppLovin.curString())) {
                if (prob < provider.getWeight()) {
                    loadAppLovin();
                } else {
                    loadNextProvider();
                }
            } else {
                // Names matching no known network are skipped.
                loadNextProvider();
            }
        } catch (Throwable t) {
            // Exceptions go to ErrorReporter, and the chain stops without calling
            // onAllProvidersFailed.
            ErrorReporter.report(t);
        }
    }

    /**
     * Sends no Unity request itself. It subscribes to UnityAdEvent posts and replays the last
     * stored event at once, so a Unity load that finished or failed before registration is handled
     * now. loading is not set on this path.
     */
    public final void loadUnityAd() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onMessageEvent(UnityAdState.getInstance().lastEvent);
    }

    /**
     * EventBus delivers this on the main thread, and events for other placements are ignored. A
     * load failure advances the chain like the other networks' failure callbacks. There is no
     * close case, so Unity never reaches listener.onAdClosed from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnityAdEvent event) {
        if("screenad".equalsIgnoreCase(event.placement)) {
            switch (event.type) {
                case AdLoadFailed:
                    AdLogger.log("UnityAD adslib screenad loadfailed ");
                    loading = false;
                    AdEventTracker.track(AdEventTracker.UNITY_ADS, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_FAILED);
                    loadNextProvider();
                    break;
                case AdLoadStart:
                    AdLogger.log("UnityAD adslib screenad start");
                    break;
                case AdLoadSuccess:
                    loading = false;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    recordAdLoadTime(BaseApplication.baseContext, AdNetwork.UnityAD);

                    AdEventTracker.track(AdEventTracker.UNITY_ADS, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_SUCCESS);

                    AdLogger.log("UnityAD adslib screenad laoded");

                    break;
                case AdOpen:
                    loading = false;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                    AdLogger.log("UnityAD adslib screenad open");

                    AdEventTracker.track(AdEventTracker.UNITY_ADS, AdEventTracker.SCREEN_AD, AdEventTracker.OPENED);
                    break;
                case AdWatchFinish:
                    // Finishing a watch only clears the flag; listener is not told.
                    loading = false;
            }
        }
    }

    /**
     * Replaces adColonyListener on each call. onRequestFilled stores the filled ad in adColonyAd,
     * which isAdReady and show then use. onExpiring is reported to listener as a close.
     */
    public final void initAdColonyListener() {
        try {
            adColonyListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    loading=false;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    adColonyAd = adColonyInterstitial;
                    recordAdLoadTime(BaseApplication.baseContext, AdNetwork.Adcolony);

                    AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_SUCCESS);

                    AdLogger.log("Adcolony adslib screenad laoded");
                }

                @Override
                public void onRequestNotFilled(AdColonyZone adColonyZone) {
                    AdLogger.log("Adcolony adslib screenad loadfailed ");
                    loading=false;
                    AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.SCREEN_AD, AdEventTracker.LOAD_FAILED);
                    loadNextProvider();
                }

                @Override
                public void onOpened(AdColonyInterstitial adColonyInterstitial) {
                    loading = false;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                    AdLogger.log("Adcolony adslib screenad open");

                    AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.SCREEN_AD, AdEventTracker.OPENED);
                }

                @Override
                public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    loading = false;
                    AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.SCREEN_AD, "DISMISS");

                    AdLogger.log("Adcolony adslib screenad close");
                }
            };
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Does nothing when ads are disabled. Otherwise starts session tracking and maybe a load
     * chain, and ignores startLoadIfNeeded's result.
     */
    public InterstitialAdManager attachActivity(Activity activity) {
        if(NetworkUtils.isAdDisabled(activity)==true) {
            return this;
        }
        AdSessionTracker.instance.start(0L);

        startLoadIfNeeded(activity);
        return this;
    }

    /**
     * Clears loading, then shows the first ready ad in the order Facebook, AdMob, AdColony,
     * AppLovin, Unity; if none is ready, nothing is shown. Unity is checked here without the
     * EventBus condition that isAdReady adds. The session tracker is stopped in either case.
     */
    public void show(Activity activity) {
        try {
            loading=false;
            if (facebookAd != null && facebookAd.isAdLoaded()) {
                facebookAd.show();
            } else if (adMobAd != null && adMobAd.isLoaded()) {
                adMobAd.show();
            } else if (adColonyAd!=null && !adColonyAd.isExpired()) {
                adColonyAd.show();
            } else if(AppLovinManager.isReady(appLovinAd)) {
                AppLovinManager.show(appLovinAd, BaseActivity.instance);
            } else if(UnityAds.isReady("screenad")) {
                UnityAds.show(BaseActivity.instance, "screenad");
                // After a Unity show, unregistering stops further Unity events for this manager
                // until loadUnityAd registers it again.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }

            AdSessionTracker.instance.stop();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Returns true only when it starts a new chain from the first network. It returns false when
     * ads are disabled for this context, when a request is in flight, or when an ad is already
     * ready.
     */
    public boolean startLoadIfNeeded(Context context) {
        if(NetworkUtils.isAdDisabled(context)==true) {
            return false;
        }

        if(loading == true) {
            return false;
        }

        if(isAdReady() == true) {
            return false;
        }

        restartLoadChain();
        return true;
    }

    public boolean isCooldownElapsed(Context context, AdNetwork network) {
        // A missing key reads as 0, so the first check for a network passes. The limit is 3 * 60 *
        // 1000 = 180000 ms: a success 100 seconds ago gives 100000, which is not above 180000, so
        // the check fails.
        long last = PrefsUtils.getLong(context, "watchadloading_lasttime" + network.curString(), 0);
        return System.currentTimeMillis() - last > 3 * 60 * 1000;
    }

    public void recordAdLoadTime(Context context, AdNetwork network) {
        // Writes under the same per-network key that isCooldownElapsed reads.
        PrefsUtils.putLong(context, "watchadloading_lasttime" + network.curString(), System.currentTimeMillis());
    }
}

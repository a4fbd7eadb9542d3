/*
 * Runs a banner ad waterfall across several ad SDKs and a local image banner, putting whichever
 * one loads into a container that the caller supplies. show() stores the container and puts up the
 * local banner first. It then either reuses a network that loaded within the last 30 seconds or
 * restarts the waterfall. loadNextNetwork() walks the configured network list by loadIndex, and
 * the SDK failure callbacks call it again. A success callback instead records its network as
 * current, reveals its view and stores a load timestamp in preferences. Views are created lazily,
 * and load and failure callbacks move their work onto the UI thread of BaseActivity.instance
 * before touching views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.activity.BaseActivity;

public class BannerAdManager {

    /**
     * Lazily created shared instance; getInstance() fills it on the first call and returns the
     * same object afterwards.
     */
    public static BannerAdManager instance;

    /**
     * The SDK views are created on first use by the create* methods and reused across show() calls
     * until destroyAll() nulls them.
     */
    public AdView facebookBanner;
    public com.google.android.gms.ads.AdView admobBanner;
    public AppLovinBanner appLovinBanner;
    /**
     * Set only when AdColony fills a request, because AdColony hands back its own view rather than
     * this class creating one.
     */
    public AdColonyAdView adColonyBanner;
    /**
     * Set from the Unity loaded callback and cleared again on an unload, or on an error while
     * nothing has loaded.
     */
    public View unityBannerView;
    public ImageView localBannerView;
    public AdColonyAdViewListener adColonyListener;
    public UnityBannerListener unityListener;
    /**
     * Network whose banner last loaded successfully, or None. show() uses it to choose between
     * reusing a view and restarting the waterfall, and the Unity error callback acts only while it
     * is None.
     */
    public AdNetwork currentNetwork = AdNetwork.None;
    /**
     * Position of the next entry to try in the configured network list; loadNextNetwork() advances
     * it and resetLoading() sets it back to 0.
     */
    public int loadIndex = 0;


    /**
     * Held weakly so the long-lived singleton does not keep the caller's container reachable; each
     * use checks both the reference and get() for null.
     */
    public WeakReference<ViewGroup> containerRef;

    /**
     * When true, show() loads only AdMob with a test-device request and skips the percent roll and
     * the configured waterfall.
     */
    public boolean testMode = false;

    /**
     * Prefix for the per-network preference key that holds the last load time; the network's
     * curString() is appended to it.
     */
    public String bannerLoadedTimeKey = "Banner_AD_LOADEDTIME";

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void onActivityAttached(Activity activity) {
    }

    /**
     * Builds the Audience Network banner once, 50dp tall and bound to BaseActivity.instance; later
     * calls keep the existing view. Its listener handles failure by advancing the waterfall, and
     * handles a load by marking Facebook current, revealing it and stamping the load time.
     */
    public final void createFacebookBanner() {
        try {
            if (facebookBanner == null) {
                facebookBanner = new AdView(BaseActivity.instance, AdIdResolver.getFacebookBannerId(BaseActivity.instance), AdSize.BANNER_HEIGHT_50);
                facebookBanner.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        BaseActivity.instance.runOnUiThread(() -> {
                            AdLogger.log("facebook adslib banner error  " + adError.getErrorMessage());
                            loadNextNetwork();
                            AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.BANNER, AdEventTracker.FAILED);
                        });
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        BaseActivity.instance.runOnUiThread(() -> {
                            AdLogger.log("facebook adslib banner loaded");
                            AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.BANNER, AdEventTracker.LOADED);
                            // Set before recordLoadTime reads it back through getCurrentNetwork(),
                            // so the timestamp is stored under the Facebook key.
                            setCurrentNetwork(AdNetwork.Facebook);
                            showNetworkBanner(AdNetwork.Facebook);
                            recordLoadTime(getCurrentNetwork(), System.currentTimeMillis());
                        });
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogger.log("facebook adslib banner click");
                        // Zeroing the stored time makes isLoadExpired() report true on the next
                        // show(), because now minus 0 is far above 30000 ms. A clicked banner is
                        // therefore replaced rather than reused.
                        recordLoadTime(AdNetwork.Facebook, 0);
                        AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.BANNER, AdEventTracker.CLICKED);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        } catch (Throwable t) {
            // Errors are reported and swallowed; if the constructor itself threw, facebookBanner
            // stays null and loadFacebook() skips the request.
            ErrorReporter.report(t);
        }
    }

    public final void createLocalBanner() {
        try {
            if (localBannerView == null) {
                // Created against BaseActivity.instance; loadLocalBanner() later supplies the
                // image and the click handler.
                localBannerView = new ImageView(BaseActivity.instance, null);
                localBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Registers the Unity listener and the top-center position only once, guarded by unityListener
     * being null. The banner view itself arrives later in onUnityBannerLoaded.
     */
    public final void createUnityBanner() {
        try {
            if (unityListener == null) {
                unityListener = new UnityBannerListener();
                UnityBanners.setBannerListener(unityListener);
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * destory banner ads and clear status
     */
    public void destroyAll() {
        AdLogger.log(" adslib banner destory ads");
        // Zeroed times make isLoadExpired() true for these keys, so a following show() reruns the
        // waterfall instead of reusing their views.
        recordLoadTime(AdNetwork.Facebook, 0);
        recordLoadTime(AdNetwork.Admob, 0);
        recordLoadTime(AdNetwork.UPLTV, 0);
        currentNetwork = AdNetwork.None;
        // The container is emptied and its reference dropped, so later attaches add nothing until
        // show() supplies a new container.
        if (containerRef != null && containerRef.get() != null) {
            containerRef.get().removeAllViews();
            containerRef = null;
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
        if (appLovinBanner != null) {
            AppLovinManager.destroy(appLovinBanner);
            appLovinBanner = null;
        }
        if (localBannerView != null) {
            localBannerView = null;
        }
        // Unity teardown is left to the SDK; unityListener stays set, so createUnityBanner() will
        // not register it again.
        UnityBanners.destroy();
    }

    /**
     * Returns the remote config, or a built-in one when there is none or it has no network list.
     * If anything throws, an empty AdConfig is returned, and loadNextNetwork() checks its network
     * list for null.
     */
    public final AdConfig getConfig() {
        try {
            AdConfig adConfig = AdConfigManager.getInstance().getAdConfig();
            if (adConfig == null || adConfig.getNetworks() == null) {
                //default config
                adConfig = new AdConfig();
                // Percent 100 means the 0..99 roll in show() always passes its gate. The list
                // order below is the waterfall order: facebook, admob, adcolony, AppLovin,
                // localad.
                adConfig.setPercent(100);
                ArrayList<AdNetworkConfig> configList = new ArrayList<>();
                AdNetworkConfig facebook = new AdNetworkConfig();
                facebook.setNetworkName("facebook");
                configList.add(facebook);
                AdNetworkConfig admob = new AdNetworkConfig();
                admob.setNetworkName("admob");
                configList.add(admob);
                AdNetworkConfig adcolony = new AdNetworkConfig();
                adcolony.setNetworkName("adcolony");
                configList.add(adcolony);
                AdNetworkConfig applovin = new AdNetworkConfig();
                applovin.setNetworkName("AppLovin");
                configList.add(applovin);
                AdNetworkConfig localAd = new AdNetworkConfig();
                localAd.setNetworkName("localad");
                configList.add(localAd);
                adConfig.setNetworks(configList);
            }
            return adConfig;
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        return new AdConfig();
    }

    /**
     * Linear scan for the first entry whose name matches LocalAd, ignoring case. It returns null
     * when nothing matches or the scan throws, and loadLocalBanner() then does nothing.
     */
    public final AdNetworkConfig getLocalAdConfig() {
        try {
            AdConfig adConfig = getConfig();
            ArrayList<AdNetworkConfig> networkConfigs = adConfig.getNetworks();
            for (int index = 0; index < networkConfigs.size(); index++) {
                AdNetworkConfig adNetworkConfig = networkConfigs.get(index);
                if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.LocalAd.curString())) {
                    return adNetworkConfig;
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        return null;
    }

    /**
     * Restarts the waterfall from the first configured entry. Clearing currentNetwork first also
     * lets the Unity error callback act again.
     */
    public final void resetLoading() {
        loadIndex = 0;
        currentNetwork = AdNetwork.None;
        loadNextNetwork();
    }

    /**
     * Tries one entry per call: it takes the entry at loadIndex, advances the index, rolls 0..99
     * and requests that network only if the roll is below the entry's probability. Otherwise it
     * recurses to the next entry. The chain stops at the end of the list or once a request is
     * sent, and SDK failure callbacks resume it.
     */
    public final void loadNextNetwork() {
        try {
            AdConfig adConfig = getConfig();
            if (adConfig.getNetworks() == null) {
                return;
            }
            // Once every entry has been tried the waterfall ends here, leaving whatever is already
            // shown in the container.
            if (loadIndex >= getConfig().getNetworks().size()) {
                return;
            }
            AdNetworkConfig adNetworkConfig = getConfig().getNetworks().get(loadIndex);
            // Advanced before the request, so a failure callback that calls back in moves on to
            // the next entry instead of retrying this one.
            loadIndex++;
            Random random = new Random();
            // With probability 60, rolls 0..59 request this network and rolls 60..99 skip it.
            // Probability 0 always skips, and 100 or more always requests.
            int generateNum = random.nextInt(100);
            if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadFacebook();
                } else {
                    loadNextNetwork();
                }
            } else if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.Admob.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadAdmob();
                } else {
                    loadNextNetwork();
                }
            } else if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.LocalAd.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadLocalBanner(adNetworkConfig);
                } else {
                    loadNextNetwork();
                }
            } else if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.Adcolony.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadAdColony();
                } else {
                    loadNextNetwork();
                }
            } else if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.UnityAD.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadUnityAd();
                } else {
                    loadNextNetwork();
                }
            } else if (adNetworkConfig.getNetworkName().equalsIgnoreCase(AdNetwork.AppLovin.curString())) {
                if (generateNum < adNetworkConfig.getProbability()) {
                    loadAppLovin();
                } else {
                    loadNextNetwork();
                }
            } else {
                // Entries with unrecognised names are skipped and the chain continues.
                loadNextNetwork();
            }

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Builds a fresh listener on every call, since loadAdColony() calls this before each request.
     */
    public final void createAdColonyListener() {
        try {
            adColonyListener = new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(AdColonyAdView adColonyAdView) {
                    BaseActivity.instance.runOnUiThread(() -> {
                        AdLogger.log("Adcolony adslib banner has filled");
                        AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.BANNER, AdEventTracker.LOADED);
                        setCurrentNetwork(AdNetwork.Adcolony);
                        // Stored before attachNetworkView() because that method reads
                        // adColonyBanner. Unlike the Facebook and AdMob views, this view exists
                        // only after the fill, so it is attached here rather than before the
                        // request.
                        setAdColonyView(adColonyAdView);
                        attachNetworkView(AdNetwork.Adcolony);
                        showNetworkBanner(AdNetwork.Adcolony);
                        recordLoadTime(getCurrentNetwork(), System.currentTimeMillis());
                    });
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    BaseActivity.instance.runOnUiThread(() -> {
                        AdLogger.log("Adcolony adslib banner not filled");
                        loadNextNetwork();
                        AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.BANNER, AdEventTracker.FAILED);
                    });
                }

                @Override
                public void onClicked(AdColonyAdView adColonyAdView) {
                    super.onClicked(adColonyAdView);
                    AdLogger.log("Adcolony adslib banner onClicked");
                    // As with Facebook, a click zeroes the load time so the next show() treats
                    // this banner as expired.
                    recordLoadTime(AdNetwork.Adcolony, 0);
                    AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.BANNER, AdEventTracker.CLICKED);
                }

                @Override
                public void onClosed(AdColonyAdView adColonyAdView) {
                    super.onClosed(adColonyAdView);
                    AdLogger.log("Adcolony adslib banner onClosed");
                }

                @Override
                public void onLeftApplication(AdColonyAdView adColonyAdView) {
                    super.onLeftApplication(adColonyAdView);
                    AdLogger.log("Adcolony adslib banner onLeftApplication");
                }

                @Override
                public void onOpened(AdColonyAdView adColonyAdView) {
                    super.onOpened(adColonyAdView);
                    AdLogger.log("Adcolony adslib banner onOpened");
                }

            };

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Builds the AdMob view once with a smart banner size and the resolved unit id. Load and
     * failure callbacks move to the UI thread; failure advances the waterfall, and a load marks
     * AdMob current and reveals it.
     */
    public final void createAdmobBanner() {
        try {
            if (admobBanner == null) {
                admobBanner = new com.google.android.gms.ads.AdView(BaseActivity.instance);
                String unitId = AdIdResolver.getAdmobBannerId(BaseActivity.instance);
                admobBanner.setAdUnitId(unitId);
                admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdLogger.log("admob adslib banner click ");
                        AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.BANNER, AdEventTracker.CLICKED);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        super.onAdFailedToLoad(code);
                        BaseActivity.instance.runOnUiThread(() -> {
                            AdLogger.log("admob adslib banner failed " + code);
                            AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.BANNER, AdEventTracker.FAILED);
                            loadNextNetwork();
                        });
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BaseActivity.instance.runOnUiThread(() -> {
                            AdLogger.log("admob adslib banner loaded ");
                            AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.BANNER, AdEventTracker.LOADED);
                            setCurrentNetwork(AdNetwork.Admob);
                            showNetworkBanner(AdNetwork.Admob);
                            recordLoadTime(getCurrentNetwork(), System.currentTimeMillis());
                        });

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            }

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Only sends the request; the view is delivered to onRequestFilled, which stores and attaches
     * it.
     */
    public final void loadAdColony() {
        try {
            createAdColonyListener();
            String adId = AdIdResolver.getAdColonyBannerId(BaseActivity.instance);
            AdLogger.log("Adcolony adslib banner start load : " + adId);
            AdEventTracker.track(AdEventTracker.ADCOLONY, AdEventTracker.BANNER, AdEventTracker.REQUEST);
            AdColony.requestAdView(adId, adColonyListener, AdColonyAdSize.BANNER, new AdColonyAdOptions());
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public final void loadAdmob() {
        try {
            createAdmobBanner();
            if (admobBanner != null) {
                AdLogger.log("admob adslib banner start load ");
                AdRequest.Builder builder = new AdRequest.Builder();
                if (testMode) {
                    // Marks the request as coming from a registered test device; only used in test
                    // mode.
                    builder.addTestDevice("B3D5C2153F5330DB7294ACA0B6D5B53B");
                }
                // Attached before the request, as with Facebook and AppLovin, so the load callback
                // only needs showNetworkBanner() to reveal it.
                attachNetworkView(AdNetwork.Admob);
                admobBanner.loadAd(builder.build());
                AdEventTracker.track(AdEventTracker.ADMOB, AdEventTracker.BANNER, AdEventTracker.REQUEST);
            }

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public final void loadAppLovin() {
        try {
            createAppLovinBanner();
            if (appLovinBanner != null) {
                AdLogger.log("Applovin adslib banner start load ");
                AdEventTracker.track(AdEventTracker.APPLOVIN, AdEventTracker.BANNER, AdEventTracker.REQUEST);
                attachNetworkView(AdNetwork.AppLovin);
                AppLovinManager.load(appLovinBanner, BaseActivity.instance);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public final void loadFacebook() {
        try {
            createFacebookBanner();
            if (facebookBanner != null) {
                attachNetworkView(AdNetwork.Facebook);
                facebookBanner.loadAd();
                AdEventTracker.track(AdEventTracker.FACEBOOK, AdEventTracker.BANNER, AdEventTracker.REQUEST);
                AdLogger.log("facebook adslib banner start load");
            }

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public final void loadUnityAd() {
        try {
            AdLogger.log("UnityAd adslib banner start load");
            createUnityBanner();
            // Requests the placement named banner; the resulting view comes back through
            // onUnityBannerLoaded.
            UnityBanners.loadBanner(BaseActivity.instance, "banner");
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }


    /**
     * Creates the AppLovin banner once, wires its listener, then initializes it for the banner
     * placement. A load marks AppLovin current, reveals it and stamps the time, and a click zeroes
     * that time.
     */
    public final void createAppLovinBanner() {
        try {
            if (appLovinBanner == null) {
                appLovinBanner = AppLovinManager.create();
                appLovinBanner.setListener(new AppLovinBannerListener() {
                    @Override
                    public void onAdExpanded() {

                    }

                    @Override
                    public void onAdLoaded() {
                        BaseActivity.instance.runOnUiThread(() -> {
                            setCurrentNetwork(AdNetwork.AppLovin);
                            showNetworkBanner(AdNetwork.AppLovin);
                            recordLoadTime(getCurrentNetwork(), System.currentTimeMillis());
                        });

                    }

                    @Override
                    public void onAdDisplayed() {

                    }

                    @Override
                    public void onAdHidden() {

                    }

                    @Override
                    public void onAdClicked() {
                        recordLoadTime(AdNetwork.AppLovin, 0);
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        // Failure advances the waterfall on the UI thread, as the other networks
                        // do.
                        BaseActivity.instance.runOnUiThread(() -> loadNextNetwork());
                    }
                });
                AppLovinManager.init(appLovinBanner, BaseActivity.instance, AdPlacement.AppLovinBannerAd);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    private void setCurrentNetwork(AdNetwork network) {
        this.currentNetwork = network;
    }

    private void showNetworkBanner(AdNetwork network) {
        showBanner(network);
    }

    private void setUnityView(View view) {
        unityBannerView = view;
    }

    private void setAdColonyView(AdColonyAdView adColonyAdView) {
        adColonyBanner = adColonyAdView;
    }

    private AdNetwork getCurrentNetwork() {
        return this.currentNetwork;
    }

    /**
     * Makes the container visible, since show() hides it when offline, then leaves only the given
     * network's view visible.
     */
    public final void showBanner(AdNetwork adNetwork) {
        if (containerRef != null && containerRef.get() != null) {
            containerRef.get().setVisibility(View.VISIBLE);
        }
        showNetworkView(adNetwork);
    }

    /**
     * Receives the Unity banner events registered in createUnityBanner(); loaded, unloaded and
     * error handlers do their work on the UI thread.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            BaseActivity.instance.runOnUiThread(() -> {
                // Stored before attachNetworkView(), which reads unityBannerView to place it in
                // the container.
                setUnityView(view);
                AdLogger.log("unityad adslib banner loaded ");
                AdEventTracker.track(AdEventTracker.UNITY, AdEventTracker.BANNER, AdEventTracker.LOADED);
                setCurrentNetwork(AdNetwork.UnityAD);
                attachNetworkView(AdNetwork.UnityAD);
                showNetworkBanner(AdNetwork.UnityAD);
                recordLoadTime(getCurrentNetwork(), System.currentTimeMillis());
            });
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            BaseActivity.instance.runOnUiThread(() -> {
                // An unload is handled like a failed load: the view is forgotten and the waterfall
                // moves on.
                setUnityView(null);
                AdLogger.log("unityad adslib banner failed unloaded");
                AdEventTracker.track(AdEventTracker.UNITY, AdEventTracker.BANNER, AdEventTracker.FAILED);
                loadNextNetwork();
            });
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {
            BaseActivity.instance.runOnUiThread(() -> {
                // Moves the chain on only while no network has loaded, so an error while another
                // banner is showing leaves that banner in place.
                if (getCurrentNetwork() == AdNetwork.None) {
                    setUnityView(null);
                    AdLogger.log("unityad adslib banner failed error");
                    AdEventTracker.track(AdEventTracker.UNITY, AdEventTracker.BANNER, AdEventTracker.FAILED);
                    loadNextNetwork();
                }
            });
        }
    }

    /**
     * Makes the named network's view visible and raises it, sets every other existing network view
     * to GONE, and skips views that do not exist. Passing None or LocalAd hides every SDK view.
     */
    public final void showNetworkView(AdNetwork network) {
        try {
            if (network == AdNetwork.Facebook) {
                if (facebookBanner != null) {
                    facebookBanner.setVisibility(View.VISIBLE);
                    facebookBanner.bringToFront();
                }
            } else {
                if (facebookBanner != null) {
                    facebookBanner.setVisibility(View.GONE);
                }
            }
            if (network == AdNetwork.Admob) {
                if (admobBanner != null) {
                    admobBanner.setVisibility(View.VISIBLE);
                    admobBanner.bringToFront();
                    // AdMob is also resumed when shown, as in attachNetworkView().
                    admobBanner.resume();
                }
            } else {
                if (admobBanner != null) {
                    admobBanner.setVisibility(View.GONE);
                }
            }

            // AppLovin's view is looked up from the manager on each call rather than kept in a
            // field.
            View appLovinView = AppLovinManager.getView(appLovinBanner, AdPlacement.AppLovinBannerAd);
            if (network == AdNetwork.AppLovin) {
                if (appLovinView != null) {
                    appLovinView.setVisibility(View.VISIBLE);
                    appLovinView.bringToFront();
                }
            } else {
                if (appLovinView != null) {
                    appLovinView.setVisibility(View.GONE);
                }
            }

            if (network == AdNetwork.LocalAd) {
                if (localBannerView != null) {
                    localBannerView.setVisibility(View.VISIBLE);
                    localBannerView.bringToFront();
                }
            } else {
                if (localBannerView != null) {
                    localBannerView.setVisibility(View.GONE);
                }
            }

            if (network == AdNetwork.Adcolony) {
                if (adColonyBanner != null) {
                    adColonyBanner.setVisibility(View.VISIBLE);
                    adColonyBanner.bringToFront();
                }
            } else {
                if (adColonyBanner != null) {
                    adColonyBanner.setVisibility(View.GONE);
                }
            }

            if (network == AdNetwork.UnityAD) {
                if (unityBannerView != null) {
                    unityBannerView.setVisibility(View.VISIBLE);
                    unityBannerView.bringToFront();
                }
            } else {
                if (unityBannerView != null) {
                    unityBannerView.setVisibility(View.GONE);
                }
            }

        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }


    public void show(Context context, ViewGroup viewGroup) {
        try {
            if (containerRef != null && containerRef.get() != null) {
                // Empties the previous container so banners are not left there;
                // attachNetworkView() also detaches each view from any old parent before adding
                // it.
                containerRef.get().removeAllViews();
            }
            containerRef = new WeakReference<>(viewGroup);
            // When offline, the container is hidden and nothing is requested, so currentNetwork
            // and loadIndex keep their values.
            if (NetworkUtils.isOffline(context)) {//not network, show nothing
                containerRef.get().setVisibility(View.GONE);
                return;
            }
            AdNetworkConfig localAdConfig = getLocalAdConfig();
            // The local banner is attached and shown first as a fallback; a later network success
            // hides it through showNetworkView().
            loadLocalBanner(localAdConfig);
            if (testMode) {
                loadAdmob();
                return;
            }

            Random random = new Random();
            int generateNum = random.nextInt(100);
            // Percent gate: with percent 30, only rolls 0..29 continue, so about 70% of calls stop
            // here with just the local banner.
            if (generateNum >= getConfig().getPercent()) {
                return;
            }

            // LocalAd counts as nothing loaded, so the waterfall is run again.
            if (currentNetwork == AdNetwork.None || currentNetwork == AdNetwork.LocalAd) {
                resetLoading();
            } else {
                // A network loaded within the last 30 s is reused: its view is moved into the new
                // container and revealed without a new request.
                if (!isLoadExpired(currentNetwork)) {
                    attachNetworkView(currentNetwork);
                    showBanner(currentNetwork);
                } else {
                    resetLoading();
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Compares now with the stored load time for this network, which defaults to 0 when none was
     * saved. For example, stored 10000 and now 45000 gives 35000 > 30000, so it is expired; now
     * 39000 gives 29000, and the view is reused. A zeroed or missing time always counts as
     * expired.
     */
    public final boolean isLoadExpired(AdNetwork network) {
        long loadTime = PrefsUtils.getLong(BaseApplication.baseContext, bannerLoadedTimeKey + network.curString(), 0);
        long now = System.currentTimeMillis();
        if (now - loadTime > 30 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for a null config. Otherwise it attaches and shows the local image view
     * straight away, then loads its image and sets a click handler only when the config's image
     * and click URLs are non-empty.
     */
    public final void loadLocalBanner(AdNetworkConfig networkConfig) {
        if (networkConfig == null) {
            return;
        }
        try {
            createLocalBanner();
            if (localBannerView != null) {
                AdLogger.log("local adslib banner start load ");
                attachNetworkView(AdNetwork.LocalAd);
                showBanner(AdNetwork.LocalAd);
                if (networkConfig.getImageUrl() != null && networkConfig.getImageUrl().length() > 0) {
                    ImageLoader.with(BaseActivity.instance).load(networkConfig.getImageUrl()).into(localBannerView);
                }
                if (networkConfig.getClickUrl() != null && networkConfig.getClickUrl().length() > 0) {
                    // The lambda captures networkConfig, so each call that has a click URL
                    // replaces the handler with one for the latest config.
                    localBannerView.setOnClickListener(v -> {
                        UrlOpener.open(networkConfig.getClickUrl(), v.getContext());
                    });
                }
                AdEventTracker.track(AdEventTracker.LOCAL, AdEventTracker.BANNER, AdEventTracker.REQUEST);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Moves one network's view into the current container, first detaching it from any parent,
     * since Android rejects adding a view that already has a parent. Facebook and AdMob use the
     * container's default layout params, and the others go through addToContainer() centered. Any
     * network not matched, including LocalAd and None, attaches the local view.
     */
    public final void attachNetworkView(AdNetwork network) {
        try {
            if (network == AdNetwork.Facebook) {
                if (facebookBanner != null) {
                    if (facebookBanner.getParent() != null) {
                        ((ViewGroup) facebookBanner.getParent()).removeView(facebookBanner);
                    }
                    if (containerRef != null && containerRef.get() != null) {
                        containerRef.get().addView(facebookBanner);
                    }
                }
            } else if (network == AdNetwork.Admob) {
                if (admobBanner != null) {
                    if (admobBanner.getParent() != null) {
                        ((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
                    }
                    if (containerRef != null && containerRef.get() != null) {
                        containerRef.get().addView(admobBanner);
                    }
                    // AdMob is resumed each time it is attached.
                    admobBanner.resume();
                }
            } else if (network == AdNetwork.Adcolony) {
                if (adColonyBanner != null) {
                    if (adColonyBanner.getParent() != null) {
                        ((ViewGroup) adColonyBanner.getParent()).removeView(adColonyBanner);
                    }
                    addToContainer(adColonyBanner);
                }
            } else if (network == AdNetwork.UnityAD) {
                if (unityBannerView != null) {
                    if (unityBannerView.getParent() != null) {
                        ((ViewGroup) unityBannerView.getParent()).removeView(unityBannerView);
                    }
                    addToContainer(unityBannerView);
                }
            } else if (network == AdNetwork.AppLovin) {
                View applovinBannerView = AppLovinManager.getView(appLovinBanner, AdPlacement.AppLovinBannerAd);
                if (applovinBannerView != null) {
                    if (applovinBannerView.getParent() != null) {
                        ((ViewGroup) applovinBannerView.getParent()).removeView(applovinBannerView);
                    }
                    addToContainer(applovinBannerView);
                }
            } else {
                if (localBannerView != null) {
                    localBannerView.setClickable(true);
                    if (localBannerView.getParent() != null) {
                        ((ViewGroup) localBannerView.getParent()).removeView(localBannerView);
                    }
                    addToContainer(localBannerView);
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Adds the view at wrap-content size, centered, when the container is a FrameLayout or
     * RelativeLayout. For any other container type, or when the weak reference has been cleared,
     * nothing is added.
     */
    public final void addToContainer(View view) {
        if (containerRef != null) {
            if (containerRef.get() instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                containerRef.get().addView(view, params);
            } else if (containerRef.get() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                containerRef.get().addView(view, params);
            }
        }


    }

    /**
     * Single write path for load times; a value of 0 makes the next isLoadExpired() check report
     * expired.
     */
    private void recordLoadTime(AdNetwork network, long millis) {
        saveLoadTime(network, millis);
    }

    /**
     * One long preference per network, keyed by bannerLoadedTimeKey plus curString();
     * isLoadExpired() reads the same key.
     */
    public final void saveLoadTime(AdNetwork network, long millis) {
        PrefsUtils.putLong(BaseApplication.baseContext, bannerLoadedTimeKey + network.curString(), millis);

    }


}

/*
 * Robolectric tests for the ad layer: the banner waterfall on the editor screen, the interstitial
 * chain and its loading guard, ad-unit id resolution, and Unity events reaching the interstitial
 * listener. Calls counts listener callbacks. logs counts lines logged under the adslib tag, which
 * is how the tests see which networks were tried. reset runs before and after every test,
 * destroying both manager singletons and clearing their instances, so each test builds fresh ones
 * and leaves none behind.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.activity.AppBaseActivity;
import com.renlevex.callafilter.activity.ImageHandleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {

    /**
     * Counts loads, opens and all-provider failures. Clicks and closes are ignored.
     */
    static class Calls implements InterstitialCallback {
        int loaded, opened, failed;
        public void onAdLoaded() { loaded++; }
        public void onAdOpened() { opened++; }
        public void onAdClicked() { }
        public void onAdClosed() { }
        public void onAllProvidersFailed() { failed++; }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ad-log lines starting with the given text, ignoring case. */
    static int logs(String start) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adslib")) {
            // Both sides are lowercased, so a prefix such as "AD_APPLOVIN ..." also matches.
            if (item.msg.toLowerCase().startsWith(start.toLowerCase())) n++;
        }
        return n;
    }

    @Before
    @After
    public void reset() {
        InterstitialAdManager.getInstance().destroy();
        BannerAdManager.getInstance().destroyAll();
        // Clearing the instance makes the next getInstance() build a new manager.
        InterstitialAdManager.instance = null;
        BannerAdManager.instance = null;
    }

    @Test
    public void editorBannerTriesEachNetworkOnceEndsOnLocalBannerAndHidesOffline() {
        ImageHandleActivity editor = Robolectric.buildActivity(ImageHandleActivity.class).setup().get();
        idle();
        // Each network's start is logged exactly once, so none is tried twice.
        for (String network : new String[]{"facebook", "admob", "adcolony", "applovin"}) {
            assertEquals(network, 1, logs(network + " adslib banner start load"));
        }
        FrameLayout container = editor.findViewById(R.id.bannerAdContainer);
        BannerAdManager banner = BannerAdManager.getInstance();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The local banner is attached to the editor's container.
        assertSame(container, banner.localBannerView.getParent());
        // Among the container's children, only the local banner is visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            assertEquals(child == banner.localBannerView ? View.VISIBLE : View.GONE, child.getVisibility());
        }

        // With no active network, show hides the container and removes every child.
        shadowOf(editor.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        banner.show(editor, container);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialChainEndsWithAllFailedOnceAndCanStartAgain() {
        Activity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        Calls calls = new Calls();
        manager.listener = calls;
        // The first call starts a chain and sets loading. A second call is refused while it runs.
        assertTrue(manager.startLoadIfNeeded(activity));
        assertTrue(manager.loading);
        assertFalse(manager.startLoadIfNeeded(activity));
        // Once all four networks fail, the listener hears it exactly once.
        idle();
        assertEquals(1, calls.failed);
        for (String failure : new String[]{"facebook adslib screenad loadfailed", "admob adslib screenad loadfailed",
                "adcolony adslib screenad loadfailed", "AD_APPLOVIN adslib screenad FAILED"}) {
            assertEquals(failure, 1, logs(failure));
        }
        assertFalse(manager.loading);
        // loading is cleared, so a new chain may start.
        assertTrue(manager.startLoadIfNeeded(activity));

        // Once purchased, no chain starts even with loading false.
        NetworkUtils.markPurchased(activity, true);
        manager.loading = false;
        assertFalse(manager.startLoadIfNeeded(activity));
    }

    @Test
    public void resolverOverrideBeatsPackageDefault() {
        Context app = RuntimeEnvironment.getApplication();
        // The wrapper reports a different package name, so the resolver uses that package's
        // defaults.
        Context grammar = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PackageNameConstants.ENGLISH_GRAMMAR;
            }
        };
        assertEquals("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdIdResolver.getFacebookBannerId(grammar));
        // The app's own package has an empty default.
        assertEquals("", AdIdResolver.getFacebookBannerId(app));
        assertEquals("1", AdIdResolver.getAdEnabledFlag(grammar));
        // A value in AdConfigManager wins over the defaults for both packages.
        AdConfigManager.getInstance().facebookBannerId = "remote";
        AdConfigManager.getInstance().admobRewardId = "reward-unit";
        try {
            assertEquals("remote", AdIdResolver.getFacebookBannerId(grammar));
            assertEquals("remote", AdIdResolver.getFacebookBannerId(app));
            assertEquals("1", AdIdResolver.getAdEnabledFlag(grammar));
            // The enabled flag is overridden the same way.
            AdConfigManager.getInstance().enabledFlag = "0";
            assertEquals("0", AdIdResolver.getAdEnabledFlag(grammar));
        } finally {
            // AdConfigManager is a shared singleton, so the overrides are cleared for other tests.
            AdConfigManager.getInstance().facebookBannerId = null;
            AdConfigManager.getInstance().admobRewardId = null;
            AdConfigManager.getInstance().enabledFlag = null;
        }
    }

    @Test
    public void unityOpenEventReachesOnAdOpened() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        Calls calls = new Calls();
        manager.listener = calls;
        // Registering the manager lets posted UnityAdEvents reach it.
        EventBus.getDefault().register(manager);
        // A failure on "screenad" and an open on "banner" must not count as opens.
        EventBus.getDefault().post(new UnityAdEvent("screenad", AdEvent.AdWatchFailed));
        EventBus.getDefault().post(new UnityAdEvent("banner", AdEvent.AdOpen));
        assertEquals(0, calls.opened);
        // Only an AdOpen on "screenad" reaches onAdOpened, once.
        EventBus.getDefault().post(new UnityAdEvent("screenad", AdEvent.AdOpen));
        assertEquals(1, calls.opened);
    }
}

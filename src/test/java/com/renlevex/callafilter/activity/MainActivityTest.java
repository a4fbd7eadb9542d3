/*
 * Robolectric tests for the home screen: which buttons show, where each button leads, the
 * permission flow through Dexter, the store round trip, pressing back twice to exit, the one-time
 * intro and the unlock-all purchase. JUnit builds a new instance per test, so the field
 * initialisers give each test a fresh MainActivity. Navigation is checked by reading the intents
 * the shadow records. ask drives a denial or a grant through DexterActivity by hand. pick answers
 * the album picker with a real PNG file, so a test can follow a button all the way to the screen
 * it ends on.
 */
package com.renlevex.callafilter.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.collagemag.activity.activity.store.StoreActivity;
import com.karumi.dexter.DexterActivity;
import com.renlevex.callafilter.R;
import com.yanzhenjie.album.app.album.AlbumActivity;

import galdevio.camera.com.commonlib.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CloseHandlerThread;
import unnamed.IntroPreferences;
import unnamed.PermissionDialog;
import unnamed.PurchaseHelper;
import unnamed.PurchaseRecord;
import unnamed.RemoteAdConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context holds the shadowed permissions, package manager and cache directory.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the activity through create, start and resume before any test code runs.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity home = controller.get();

    /**
     * Advances the main looper's clock by ms and runs every task due by then.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns the class of the next recorded started activity, or null when the screen started
        // nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Denied permissions: Dexter opens its screen, which wants a rationale or not, then asks the system; the user answers. */
    void ask(int button, boolean rationale, int answer, String... permissions) {
        // Denying the permissions makes Dexter's check fail, so it opens its own screen.
        shadowOf(app).denyPermissions(permissions);
        // The rationale flag is set for the first permission only.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], rationale);
        home.findViewById(button).performClick();
        // The button must have started DexterActivity. Its intent is replayed to build that
        // screen.
        Intent dexterIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup();
        // The real answer has to carry the request code Dexter used.
        int code = shadowOf(dexter.get()).getLastRequestedPermission().requestCode;
        while (shadowOf(home).getNextStartedActivity() != null) ; // the system's permission screen
        // Every permission in the request gets the same answer.
        int[] results = new int[permissions.length];
        Arrays.fill(results, answer);
        dexter.get().onRequestPermissionsResult(code, permissions, results);
        // Dexter is torn down after the answer so only the home screen's reaction remains.
        dexter.pause().stop().destroy();
    }

    /**
     * Checks that settings opens, how the ad controls show with the remote flag off and on, and
     * two layout alignments.
     */
    @Test
    public void homeShowsButtonsAndSettingsOpens() {
        home.findViewById(R.id.mainsettingbutton).performClick();
        assertEquals(AppConfigsActivity.class.getName(), next(home));
        // The ad stand-ins switch the ad buttons off: the ad cards hide, the unpaid crown stays.
        for (int id : new int[]{R.id.adsbutton, R.id.adsbutton2, R.id.adstextview, R.id.adstextview2}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.unlockallbutton).getVisibility());
        // The blur button is expected to line up with the collage button's left edge and with the
        // store button's bottom edge.
        View blur = home.findViewById(R.id.normalblurbutton), collage = home.findViewById(R.id.collagebutton);
        assertEquals(collage.getLeft(), blur.getLeft());
        assertEquals(home.findViewById(R.id.storebutton).getBottom(), blur.getBottom());

        // RemoteAdConfig is a shared singleton, so the finally block turns the flag back off for
        // other tests.
        RemoteAdConfig.getInstance().adButtonsEnabled = true;
        try {
            MainActivity withAds = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.VISIBLE, withAds.findViewById(R.id.adsbutton).getVisibility());
        } finally {
            RemoteAdConfig.getInstance().adButtonsEnabled = false;
        }
    }

    /**
     * With both permissions granted the camera opens directly. Denied without a rationale it shows
     * a dialog and a toast. Granted after a rationale it opens the camera with no toast.
     */
    @Test
    public void cameraNeedsBothPermissions() {
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.maincambutton).performClick();
        assertEquals(ImageCameraActivityNew.class.getName(), next(home));

        // No rationale and a denial means Dexter treats the refusal as final.
        ask(R.id.maincambutton, false, PackageManager.PERMISSION_DENIED, CAMERA, WRITE_EXTERNAL_STORAGE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertTrue(home.permissionDialog.isShowing());
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        // The dialog leads to the app's settings page.
        ((AlertDialog) home.permissionDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs tasks that were already posted, so the settings intent gets recorded.
        idle(0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        // The intent opens this app's details page through a package: URI.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // After a denial Dexter wants a rationale: the dialog explains, the system asks again, a grant opens the camera.
        ShadowToast.reset();
        // The toast queue was reset just before, so the null check below shows this path raises no
        // toast at all.
        ask(R.id.maincambutton, true, PackageManager.PERMISSION_GRANTED, CAMERA, WRITE_EXTERNAL_STORAGE);
        assertEquals(ImageCameraActivityNew.class.getName(), next(home));
        assertTrue(home.permissionDialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        // Pausing the home screen dismisses the permission dialog.
        controller.pause();
        assertFalse(home.permissionDialog.isShowing());
    }

    /** Picks one picture in the album picker that a home button opened; returns the screen it opens. */
    String pick() throws Exception {
        // A home button that needs a picture is expected to open the album picker first.
        Intent albumIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        // A 40×30 PNG in the cache directory gives the file Uri real, decodable content.
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's own next started activity is the system picker. Answering it with the file
        // Uri completes the pick.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Returns the screen the album opened after the pick, or null.
        return next(album);
    }

    /**
     * Edit and blur both go through the album picker. Edit refused without a rationale shows the
     * dialog but, unlike the camera, no toast.
     */
    @Test
    public void editAndBlurPickAPhoto() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.editbutton).performClick();
        assertEquals(ImageHandleActivity.class.getName(), pick());
        home.findViewById(R.id.normalblurbutton).performClick();
        assertEquals(AutobgCircleFocusActionActivity.class.getName(), pick());

        ask(R.id.editbutton, false, PackageManager.PERMISSION_DENIED, WRITE_EXTERNAL_STORAGE);
        assertTrue(home.permissionDialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        // After a rationale and a grant, blur continues on to the album and then the focus screen.
        ask(R.id.normalblurbutton, true, PackageManager.PERMISSION_GRANTED, WRITE_EXTERNAL_STORAGE);
        assertEquals(AutobgCircleFocusActionActivity.class.getName(), pick());
    }

    @Test
    public void collageStickerStoreOpenAndResumeStartsCloseHandlerOnce() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With storage granted, collage and sticker open the album picker directly.
        for (int id : new int[]{R.id.collagebutton, R.id.mainstickerbutton}) {
            home.findViewById(id).performClick();
            assertEquals(AlbumActivity.class.getName(), next(home));
        }
        // The store sets actionPending and starts for a result with request code 1234.
        home.findViewById(R.id.storebutton).performClick();
        assertTrue(home.actionPending);
        assertEquals(1234, shadowOf(home).getNextStartedActivityForResult().requestCode);

        // Returning from the store clears the flag and starts CloseHandlerThread, which sets
        // current.
        controller.pause().resume();
        assertFalse(home.actionPending);
        assertNotNull(CloseHandlerThread.current);
        // Pausing stops it, and a later resume does not start it again.
        controller.pause();
        assertNull(CloseHandlerThread.current);
        controller.resume();
        assertNull(CloseHandlerThread.current);
    }

    /**
     * A back press within two seconds of the last one leaves, and a later one starts the count
     * again.
     */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the exit hint.
        home.onBackPressed();
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After 2100 ms the window has passed, so this press acts as a first press again.
        idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 500 ms later is inside the window, so the third press finishes the screen.
        idle(500);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * The intro appears between 1400 and 1600 ms after launch and is recorded as shown, so the
     * next launch skips it.
     */
    @Test
    public void introShowsOnFirstRunOnly() {
        idle(1400);
        assertNull(ShadowDialog.getLatestDialog());
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(IntroPreferences.isIntroShown(app, false));

        // Resetting means getLatestDialog only sees dialogs from the new activity.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * An unpaid unlock-all shows a progress dialog that closes within 100 ms. A purchase record
     * then hides the crown and ad button even with ads enabled.
     */
    @Test
    public void unlockAllUnpaidClosesDialogAndPaidHidesCrown() {
        home.findViewById(R.id.unlockallbutton).performClick();
        BaseActivity base = home;
        assertTrue(base.progressDialog.isShowing());
        // The dialog is not just dismissed: the field goes back to null.
        idle(100);
        assertNull(base.progressDialog);
        assertFalse(PurchaseHelper.isPurchased(home));

        // A record with sku "ALLLOCK", delivered through BaseActivity's PurchaseQueryCallback,
        // marks the app as purchased.
        PurchaseRecord record = new PurchaseRecord();
        record.sku = "ALLLOCK";
        base.new PurchaseQueryCallback().onSuccess(record);
        assertTrue(PurchaseHelper.isPurchased(home));
        RemoteAdConfig.getInstance().adButtonsEnabled = true;
        try {
            MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.GONE, paid.findViewById(R.id.unlockallbutton).getVisibility());
            assertEquals(View.GONE, paid.findViewById(R.id.adsbutton).getVisibility());
        } finally {
            RemoteAdConfig.getInstance().adButtonsEnabled = false;
        }
    }
}

/*
 * Covers the activity's lock and unlock rules, saving and sharing, cropping, failed analysis and
 * teardown. open() builds a 120×160 source and clears the shared mask state. It runs the analysis
 * popup and then resets Robolectric's dialog record, so later dialog lookups see only what each
 * test opens. The lock is observed through the visibility of savelockview and the purchase view. A
 * locked pick still renders, but save is refused until a free pick, a purchase or a reward clears
 * it.
 */
package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collagemag.activity.activity.ImageCropActivity;
import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;
import com.renlevex.callafilter.autobghelpr.AutoBgContainerView;
import com.renlevex.callafilter.view.AppPurchaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AdConfigManager;
import unnamed.AutoBgConstant;
import unnamed.BgNormalFilterInfo;
import unnamed.FilterListProvider;
import unnamed.FilterTypeInfo;
import unnamed.MaskBmpInfo;
import unnamed.MaskProcessor;
import unnamed.NetworkUtils;
import unnamed.ShareData;

@RunWith(RobolectricTestRunner.class)
public class ImageHandleUnlockSaveTest {
    private ActivityController<ImageHandleActivity> controller;
    private ImageHandleActivity a;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Resetting ShadowAlertDialog after the analysis popup keeps that popup from being returned by
     * getLatestAlertDialog later.
     */
    private void analysed() throws Exception {
        Screens.analysisPopup();
        ShadowAlertDialog.reset();
    }

    /**
     * Returns the raw visibility constant, so assertions compare with View.VISIBLE or View.GONE.
     */
    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    @Before
    public void open() throws Exception {
        Screens.forgetFileProviderRoots();
        Bitmap src = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(90, 140, 180));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 180, 140));
        new Canvas(src).drawCircle(60, 60, 30, paint);
        AutoBgConstant.maskBmpInfo = new MaskBmpInfo(null, null);
        AutoBgConstant.clearMask();
        ShareData.sourceBitmap = src;
        controller = Robolectric.buildActivity(ImageHandleActivity.class).setup();
        a = controller.get();
        analysed();
    }

    @Test
    public void lockedPickIsPreviewedButSaveIsRefusedUntilAFreePickOrPurchase() throws Exception {
        AppPurchaseView buy = a.findViewById(R.id.apppurchaseview);
        // Lookup item 4 is locked: the pick is shown, but the save lock and the purchase view with
        // the item name appear.
        a.onFilterItemClick(FilterListProvider.getLookupList().get(4), 4);
        idle();
        assertEquals(View.VISIBLE, shown(R.id.savelockview));
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("Sepia", buy.lockTextView.getText().toString());
        Screens.save(a, "editor_locked");
        a.findViewById(R.id.savebutton).performClick();
        // With the lock showing, save only toasts the unlock message.
        assertEquals(a.getString(R.string.please_unlock_all), ShadowToast.getTextOfLatestToast());
        buy.getChildAt(1).performClick();
        idle();
        // A cancelled purchase result leaves the lock, so save still starts no activity.
        a.onActivityResult(9, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.savebutton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // Picking a free item clears both lock views.
        a.onFilterItemClick(FilterListProvider.getLookupList().get(0), 0);
        assertEquals(View.GONE, shown(R.id.savelockview));
        assertEquals(View.GONE, buy.getVisibility());

        a.onFilterItemClick(FilterListProvider.getLookupList().get(5), 5);
        NetworkUtils.markPurchased(a, true);
        // After the purchased flag is set, an OK result clears the lock even though locked item 5
        // was picked.
        a.onActivityResult(9, Activity.RESULT_OK, null);
        assertEquals(View.GONE, shown(R.id.savelockview));
        assertEquals(View.GONE, buy.getVisibility());
    }

    @Test
    public void lockedBackgroundUnlocksAfterTheClickLimitOrAnyReward() {
        BgNormalFilterInfo sepia = FilterListProvider.getBgFunctionListInfo().get(4);
        AdConfigManager.getInstance().countUnlockEnabled = true;
        // With count unlock enabled, taps 1–3 show the lock and the 4th clears it. The 5th tap
        // shows it again, so the count does not keep the item unlocked.
        for (int tap = 1; tap <= 4; tap++) {
            a.onFilterItemClick(sepia, 4);
            assertEquals("tap " + tap, tap < 4 ? View.VISIBLE : View.GONE, shown(R.id.savelockview));
        }
        a.onFilterItemClick(sepia, 4);
        assertEquals(View.VISIBLE, shown(R.id.savelockview));
        AdConfigManager.getInstance().countUnlockEnabled = false;
        // Once a reward is recorded through NetworkUtils, the next pick of the same item opens
        // without the lock while count unlock is off.
        NetworkUtils.isNetworkConnected(a, "other", "x");
        NetworkUtils.unlockPendingKey(a);
        a.onFilterItemClick(sepia, 4);
        assertEquals(View.GONE, shown(R.id.savelockview));
    }

    @Test
    public void watchingTheRewardOpensTheLockedTool() {
        FilterTypeInfo hsl = FilterListProvider.getAdjustTypeList().get(11);
        TextView title = a.findViewById(R.id.filtertypetextview);
        // HSL is gated: the first click opens a dialog and leaves the tool title empty.
        a.onFilterTypeClick(hsl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button, the next click opens the tool and shows its name without a
        // new dialog.
        a.onFilterTypeClick(hsl);
        assertEquals(hsl.infoName, title.getText().toString());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void saveWritesTheFullSizeResultAndTheShareScreenSharesIt() throws Exception {
        a.findViewById(R.id.savebutton).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        // The saved file decodes to the same pixels as the full result bitmap, 120 wide, not the
        // smaller preview.
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra(PhotoShareActivity.EXTRA_PATH));
        assertTrue(saved.sameAs(((AutoBgContainerView) a.findViewById(R.id.autobgContainerView)).getResultBitmap()));
        assertEquals(120, saved.getWidth());

        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, next).setup().get();
        Screens.save(share, "share");
        share.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Share starts a chooser wrapping ACTION_SEND. Its stream Uri must resolve through the
        // content resolver to the 160-px-tall image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(160, BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri)).getHeight());
        share.findViewById(R.id.homebutton).performClick();
        // Home starts MainActivity and finishes the share screen.
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void cropGivesASmallerSourceAndANewAnalysisCancelKeepsIt() throws Exception {
        a.findViewById(R.id.cropbutton).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // visible() gives the crop view a layout, so its frame edges are real coordinates to drag
        // from.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, request).setup().visible().get();
        View frame = crop.cropView;
        float x = crop.cropView.frame.right, y = crop.cropView.frame.bottom;
        long t = SystemClock.uptimeMillis();
        // Drags the bottom-right corner 60 px up and left, shrinking the crop.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - 60, y - 60, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 60, y - 60, 0));
        Screens.save(crop, "crop");
        // The button bar is the third child of the crop view's parent; child 1 confirms and child
        // 0 cancels.
        ViewGroup bar = (ViewGroup) ((ViewGroup) frame.getParent()).getChildAt(2);
        bar.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = ShareData.sourceBitmap;
        // Confirming replaces ShareData.sourceBitmap with the smaller crop.
        assertTrue(cropped.getWidth() < 90 && cropped.getHeight() < 120);

        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        // After the crop result, a pause and resume runs a new analysis. The mask must be built
        // from the cropped bitmap at its width.
        controller.pause().resume();
        analysed();
        assertSame(cropped, AutoBgConstant.maskBmpInfo.sourceBitmap);
        assertEquals(cropped.getWidth(), AutoBgConstant.maskBmpInfo.maskBitmap.getWidth());

        ImageCropActivity cancel = Robolectric.buildActivity(ImageCropActivity.class, request).setup().get();
        ((ViewGroup) ((ViewGroup) cancel.cropView.getParent()).getChildAt(2)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        // Cancelling a second crop leaves the cropped source in place.
        assertSame(cropped, ShareData.sourceBitmap);
    }

    @Test
    public void aFailedAnalysisClosesItsProgressAndTheNextResumeRunsItAgain() throws Exception {
        // Only create() runs here, so the processor can be swapped before start and resume trigger
        // analysis.
        ActivityController<ImageHandleActivity> c = Robolectric.buildActivity(ImageHandleActivity.class).create();
        Field processor = ImageHandleActivity.class.getDeclaredField("maskProcesser");
        processor.setAccessible(true);
        // A processor whose process throws OutOfMemoryError makes the analysis fail.
        processor.set(c.get(), new MaskProcessor(a, false) {
            @Override
            public MaskBmpInfo process(Bitmap src) {
                throw new OutOfMemoryError();
            }
        });
        c.start().resume();
        // Polls for up to about five seconds (500 × 10 ms). Each round idles the main looper so
        // callbacks posted back to it can close the progress dialog.
        for (int i = 0; i < 500 && c.get().progressDialog != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(c.get().progressDialog);

        // With the processor field cleared, the next pause and resume runs analysis again and
        // shows the popup.
        processor.set(c.get(), null);
        c.pause().resume();
        assertTrue(Screens.analysisPopup().isShowing());
    }

    @Test
    public void backFinishesAndDropsTheHeldBitmaps() {
        a.findViewById(R.id.backcapturebutton2).performClick();
        assertTrue(a.isFinishing());
        // Only the full lifecycle through destroy clears the shared source and both mask bitmaps.
        controller.pause().stop().destroy();
        assertNull(ShareData.sourceBitmap);
        assertNull(AutoBgConstant.maskBmpInfo.sourceBitmap);
        assertNull(AutoBgConstant.maskBmpInfo.maskBitmap);
    }
}

/*
 * Robolectric tests for the mask re-crop screen, which paints a selection onto a DoodleView over
 * the photo in AutoBgConstant.maskBmpInfo and, on save, writes the mask back there for the editor.
 * A @Before step fills that shared state with a 1000×2000 photo and a small earlier mask. touch
 * and line build raw MotionEvents and dispatch them straight to the doodle view, so strokes are
 * given in view pixels and turned into picture pixels through the fit scale k. One test runs the
 * editor → re-crop → editor round trip through ImageHandleActivity, one covers a missing
 * DoodleCache, and one covers the guide banner whose first-run state lives in PrefsUtils.
 */
package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;
import com.renlevex.callafilter.autobghelpr.AutoBgContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AutoBgConstant;
import unnamed.DoodleCache;
import unnamed.DoodleView;
import unnamed.MaskBmpInfo;
import unnamed.PrefsUtils;
import unnamed.ShareData;

@RunWith(RobolectricTestRunner.class)
public class ImageReCropActivityTest {
    /**
     * Builds an opaque photo with a filled circle of radius 0.3·w in the middle, so strokes across
     * the centre land on known content.
     */
    static Bitmap photo(int w, int h) {
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xFF9FD3F0);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xFF3C8C3C);
        new Canvas(src).drawCircle(w / 2f, h / 2f, w * 0.3f, p);
        return src;
    }

    @Before
    public void cache() {
        // Runs before every test, so each test starts from this photo and mask unless it replaces
        // them.
        AutoBgConstant.maskBmpInfo.sourceBitmap = photo(1000, 2000);
        // the editor's earlier mask: top tenth selected
        Bitmap old = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Clears every pixel to fully transparent, so only the rectangle drawn next counts as
        // selected.
        old.eraseColor(0);
        new Canvas(old).drawRect(0, 0, 100, 20, new Paint());
        // The rectangle covers rows 0..19 of 200, which is the top tenth of the mask.
        AutoBgConstant.maskBmpInfo.maskBitmap = old;
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards lets work the
     * screen posted during startup finish before the test touches it.
     */
    private static ActivityController<ImageReCropActivity> open() {
        ActivityController<ImageReCropActivity> c = Robolectric.buildActivity(ImageReCropActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Takes x, y pairs and builds one pointer per pair, with ids 0, 1 and so on. A move or
     * pointer-down therefore carries every finger's position, as a real event does.
     */
    private static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Pointer count, properties and coordinates come from the arrays. Scale 1 and zero flags
        // mean the view sees the coordinates exactly as given.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * One straight stroke: down at the start, a single move to the end, up at the end.
     */
    private static void line(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * Paints with the brush at scale 1, zooms, paints again, erases part of that, saves, and
     * checks that every change reaches the half-size mask the editor gets.
     */
    @Test
    public void brushThenEraserMakeTheMaskAndSaveGivesItToTheEditor() throws Exception {
        // Turns the guide banner off so the touches reach the doodle view.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "showguidecontainer", false);
        ImageReCropActivity a = open().get();
        ViewGroup box = a.findViewById(R.id.mDoodleViewContainer);
        // The doodle view is taken as the container's last child.
        DoodleView v = (DoodleView) box.getChildAt(box.getChildCount() - 1);
        // view = centre + (picture - (500, 1000)) * k
        float k = Math.min(v.getWidth() / 1000f, v.getHeight() / 2000f), cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        // The earlier mask is expected to be stretched over the whole picture, so its selected top
        // tenth covers picture row 100.
        assertEquals(0xFF, Color.alpha(v.getDoodleBitmap().getPixel(500, 100)));
        // The stroke reaches 190·k view pixels each side of the centre, which is picture x
        // 310..690 on row 1000.
        line(v, cx - 190 * k, cy, cx + 190 * k, cy);
        // (650, 1000) lies inside that stroke. (500, 1100) is 100 rows below it and stays empty,
        // so the brush is narrower than that at scale 1.
        assertEquals(0xFFFF0000, v.getDoodleBitmap().getPixel(650, 1000));
        assertEquals(0, v.getDoodleBitmap().getPixel(500, 1100));
        Screens.save(a, "recrop_mask");

        // two fingers round picture point (500, 1300) zoom to the greatest scale, 4, and draw nothing,
        // not even under the first finger, which moved a little before the second came down
        float py = cy + 300 * k;
        touch(v, MotionEvent.ACTION_DOWN, cx - 5, py);
        touch(v, MotionEvent.ACTION_MOVE, cx - 6, py);
        // The pointer index sits above bit 8 of the action, so this pointer-down announces pointer
        // 1 as the new finger.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), cx - 6, py, cx + 5, py);
        // The fingers spread from 11 to 200 pixels apart, a ratio of about 18, far past the scale
        // cap.
        touch(v, MotionEvent.ACTION_MOVE, cx - 100, py, cx + 100, py);
        touch(v, MotionEvent.ACTION_UP, cx - 100, py);
        // This is the picture point under the first finger's down position at scale 1. It must
        // stay unpainted.
        assertEquals(0, v.getDoodleBitmap().getPixel(Math.round(500 - 5 / k), 1300));
        // At scale 4 with picture point (500, 1300) kept under (cx, py), 200·k view pixels span
        // 200·k / 4k = 50 picture pixels.
        line(v, cx - 200 * k, py, cx + 200 * k, py); // picture 450..550
        // The brush reaches 10 picture pixels past the stroke's end but not 70, which bounds its
        // radius at this zoom.
        assertEquals(0xFFFF0000, v.getDoodleBitmap().getPixel(560, 1300));
        assertEquals(0, v.getDoodleBitmap().getPixel(620, 1300));

        a.findViewById(R.id.eraser).performClick();
        // 160·k / 4k = 40 picture pixels right of 500 gives the start at 540.
        line(v, cx + 160 * k, py, cx + 200 * k, py); // picture 540..550
        // The erased span is cleared. Picture x 470, on the painted part the eraser never crossed,
        // stays red.
        assertEquals(0, v.getDoodleBitmap().getPixel(540, 1300));
        assertEquals(0xFFFF0000, v.getDoodleBitmap().getPixel(470, 1300));

        a.findViewById(R.id.savebutton).performClick();
        Bitmap saved = AutoBgConstant.maskBmpInfo.maskBitmap;
        // The saved mask is half the picture in each direction, so picture point (x, y) is read at
        // (x / 2, y / 2).
        assertEquals(500, saved.getWidth());
        assertEquals(1000, saved.getHeight());
        // (235, 650) is picture (470, 1300), which is still painted. (270, 650) is picture (540,
        // 1300), which was erased.
        assertEquals(0xFF, Color.alpha(saved.getPixel(235, 650)));
        assertEquals(0, Color.alpha(saved.getPixel(270, 650)));
        // (300, 500) is picture (600, 1000) from the first stroke. (250, 50) is picture (500, 100)
        // from the earlier mask, which saving keeps.
        assertEquals(0xFF, Color.alpha(saved.getPixel(300, 500)));
        assertEquals(0xFF, Color.alpha(saved.getPixel(250, 50)));
        // Saving also closes the re-crop screen.
        assertTrue(a.isFinishing());
    }

    /**
     * Runs the real flow: the editor blurs the background, the focus button opens re-crop on the
     * editor's photo, and after saving the editor repaints with the new mask.
     */
    @Test
    public void focusButtonOpensTheEditorsPhotoAndTheEditorShowsTheSavedMask() throws Exception {
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "showguidecontainer", false);
        // Empties the shared mask info so the editor fills it from its own photo.
        AutoBgConstant.maskBmpInfo = new MaskBmpInfo(null, null);
        Bitmap src = photo(200, 400);
        Paint stripe = new Paint();
        stripe.setColor(0xFF2A4A64);
        // Draws 2-pixel stripes every 4 pixels. x = 10 falls between stripes (10 mod 4 = 2), so a
        // blur mixes stripe colour into that pixel.
        for (int x = 0; x < 200; x += 4) new Canvas(src).drawRect(x, 0, x + 2, 400, stripe);
        // ShareData.sourceBitmap is the photo ImageHandleActivity opens with.
        ShareData.sourceBitmap = src;
        ActivityController<ImageHandleActivity> ec = Robolectric.buildActivity(ImageHandleActivity.class).setup();
        // the analysis popup follows the progress dialog; its OK blurs the background
        Screens.analysisPopup().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK button posted, then advances 300 ms so the blurred result is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AutoBgContainerView shown = ec.get().findViewById(R.id.autobgContainerView);
        // Holds the blurred result from before the re-crop for the first comparison below.
        Bitmap before = shown.getResultBitmap();

        ec.get().findViewById(R.id.focusbutton).performClick();
        // Re-crop is built from the exact intent the focus button started.
        ImageReCropActivity a = Robolectric.buildActivity(ImageReCropActivity.class,
                shadowOf(ec.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup box = a.findViewById(R.id.mDoodleViewContainer);
        View v = box.getChildAt(box.getChildCount() - 1);
        line(v, 0, v.getHeight() / 2f, v.getWidth(), v.getHeight() / 2f); // across the circle's edges
        Screens.save(a, "recrop_from_editor");
        a.findViewById(R.id.savebutton).performClick();
        // The stroke starts at the view's left edge, so a pixel near the left end of the middle
        // row is expected to be selected.
        assertEquals(0xFF, Color.alpha(AutoBgConstant.maskBmpInfo.maskBitmap.getPixel(5, 200)));
        // Pausing and resuming the editor, then waiting 300 ms, makes it repaint with the mask the
        // save left in AutoBgConstant.
        ec.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the striped background: blurred before, the photo itself once painted
        assertNotEquals(src.getPixel(10, 200), before.getPixel(10, 200));
        // Under the new mask, the pixel shows the photo's own colour again instead of the blur.
        assertEquals(src.getPixel(10, 200), shown.getResultBitmap().getPixel(10, 200));
        Screens.save(ec.get(), "editor_after_recrop");
    }

    /**
     * Without DoodleCache.instance the screen has nothing to edit. It must finish during setup and
     * go through pause, stop and destroy without throwing.
     */
    @Test
    public void withoutCacheTheScreenFinishesAndLeavesCleanly() {
        // The singleton is shared, so the finally block puts it back for later tests.
        DoodleCache kept = DoodleCache.instance;
        DoodleCache.instance = null;
        try {
            ActivityController<ImageReCropActivity> c = open();
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
        } finally {
            DoodleCache.instance = kept;
        }
    }

    /**
     * Keeps the default prefs, so the guide banner shows on this first opening.
     */
    @Test
    public void guideShowsOnFirstOpeningThenOnlyFromTheTip() throws Exception {
        ImageReCropActivity a = open().get();
        View banner = a.findViewById(R.id.guidecontainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ((View) a.findViewById(R.id.textView2).getParent()).clearAnimation(); // a picture has no frames to fade in
        Screens.save(a, "recrop_guide");
        int[] texts = {R.string.draw_focus_area, R.string.eraser_focus_area, R.string.two_finger_zoomin};
        // The three hint texts come in order. Clicking the card that holds the text view, its
        // grandparent, moves to the next hint.
        for (int t : texts) {
            TextView text = a.findViewById(R.id.textView2);
            assertEquals(a.getString(t), text.getText().toString());
            ((View) text.getParent().getParent()).performClick();
        }
        // After the last hint, the hint view is gone from the hierarchy.
        assertNull(a.findViewById(R.id.textView2));
        a.findViewById(R.id.closebutton).performClick();
        // Closing hides the banner after a delay, so the looper is advanced a full second before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, banner.getVisibility());

        // A second opening remembers the guide was seen and shows no hint. The tip view brings the
        // guide back from the first text.
        a = open().get();
        assertNull(a.findViewById(R.id.textView2));
        a.findViewById(R.id.guidetipview).performClick();
        assertEquals(a.getString(R.string.draw_focus_area),
                ((TextView) a.findViewById(R.id.textView2)).getText().toString());
    }
}

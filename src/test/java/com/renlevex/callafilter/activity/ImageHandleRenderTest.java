/*
 * Renders a synthetic 120×160 photo through ImageHandleActivity and checks the resulting pixels
 * against the source. The pixels are split by the analysis mask into background (alpha 0) and the
 * fully opaque foreground (alpha 255). Every test starts from open(), which draws the source, runs
 * the analysis popup and caches the mask alpha in `alpha`. The small M metrics are averaged over
 * background pixels only, so each filter can be judged by the direction it moves one measure.
 * pick, confirm and none drive the activity and then idle the main looper, because picks are
 * applied on a 300 ms delay.
 */
package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;
import com.renlevex.callafilter.autobghelpr.AutoBgContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.AutoBgConstant;
import unnamed.BaseFilterInfo;
import unnamed.BgNormalFilterInfo;
import unnamed.FilterItem;
import unnamed.FilterListProvider;
import unnamed.FilterType;
import unnamed.FilterTypeInfo;
import unnamed.MaskBmpInfo;
import unnamed.ShareData;

@RunWith(RobolectricTestRunner.class)
public class ImageHandleRenderTest {
    private Bitmap src;
    /**
     * `s` holds the source pixels and `alpha` the per-pixel mask alpha (0–255), both row-major for
     * a 120-wide image.
     */
    private int[] s, alpha = new int[120 * 160];
    private ImageHandleActivity a;
    private AutoBgContainerView view;

    /**
     * A per-pixel metric over a row-major pixel array. It receives the whole array and the index,
     * so a metric can read neighbours.
     */
    interface M {
        double at(int[] p, int i);
    }

    /**
     * Extracts channel k of a packed ARGB int: k=0 shifts by 16 (red), k=1 by 8 (green), k=2 by 0
     * (blue).
     */
    static int ch(int c, int k) {
        return c >> (16 - 8 * k) & 255;
    }

    /**
     * Weighted luminance 0.3R + 0.6G + 0.1B. For example R=G=B=100 gives (300 + 600 + 100) / 10 =
     * 100.
     */
    static double lum(int c) {
        return (ch(c, 0) * 3 + ch(c, 1) * 6 + ch(c, 2)) / 10.0;
    }

    /**
     * Metrics: WARM is red minus blue, and TEX/FRINGE are the luminance/warmth difference to the
     * right neighbour (0 on the last column, i%120 == 119). CORNER is luminance in the top-left
     * 20×20 block, since 2400 = 20 rows × 120. SAT is the red–blue spread. GRAD is WARM negated in
     * the top 80 rows (9600 = 80 × 120), so it rises when the bottom half warms relative to the
     * top.
     */
    static final M LUM = (p, i) -> lum(p[i]), WARM = (p, i) -> ch(p[i], 0) - ch(p[i], 2),
            TEX = (p, i) -> i % 120 < 119 ? Math.abs(lum(p[i]) - lum(p[i + 1])) : 0,
            FRINGE = (p, i) -> i % 120 < 119 ? Math.abs(WARM.at(p, i) - WARM.at(p, i + 1)) : 0,
            CORNER = (p, i) -> i % 120 < 20 && i < 2400 ? lum(p[i]) : 0,
            SAT = (p, i) -> Math.max(ch(p[i], 0), ch(p[i], 2)) - Math.min(ch(p[i], 0), ch(p[i], 2)),
            GRAD = (p, i) -> WARM.at(p, i) * (i < 9600 ? -1 : 1);

    // mean over the background (mask alpha 0)
    private double mean(M m, int[] p) {
        double sum = 0;
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (alpha[i] == 0) {
                sum += m.at(p, i);
                n++;
            }
        }
        // Divides by the count of background pixels; a mask with no alpha-0 pixel would give NaN.
        return sum / n;
    }

    /**
     * Reads the view's current result bitmap into a row-major array comparable with `s` and metric
     * functions.
     */
    private int[] result() {
        Bitmap b = view.getResultBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private void pick(BaseFilterInfo info) {
        a.onFilterItemClick(info, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    // the dialog delivers the click through its handler; the pick applies 300 ms later
    private void confirm() {
        popup().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Resets to no filter and at the same time asserts that the result is pixel-identical to the
     * source.
     */
    private void none() {
        a.onFilterTypeClick(new FilterTypeInfo(FilterType.FILTER_NONE));
        assertArrayEquals(s, result());
    }

    /**
     * The most recent AlertDialog Robolectric has seen, which in these tests is the
     * analysis-complete popup.
     */
    private static AlertDialog popup() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Before
    public void open() throws Exception {
        // The source is a flat colour with 2-px vertical bars every 4 px, which gives the
        // background measurable texture for TEX. A circle above a rectangle forms the foreground
        // that the analysis is expected to mask.
        src = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xFF5A8AB4);
        Canvas c = new Canvas(src);
        Paint p = new Paint();
        p.setColor(0xFF6A9AC4);
        for (int x = 0; x < 120; x += 4) c.drawRect(x, 0, x + 2, 160, p);
        p.setColor(0xFFE8B894);
        c.drawCircle(60, 50, 20, p);
        p.setColor(0xFFC8463A);
        c.drawRect(35, 70, 85, 160, p);
        s = new int[120 * 160];
        src.getPixels(s, 0, 120, 0, 0, 120, 160);
        // Resets the shared mask holder before the activity is built, so analysis fills it afresh
        // for this source.
        AutoBgConstant.maskBmpInfo = new MaskBmpInfo(null, null);
        ShareData.sourceBitmap = src;
        a = Robolectric.buildActivity(ImageHandleActivity.class).setup().get();
        view = a.findViewById(R.id.autobgContainerView);
        Screens.analysisPopup();
        // Runs only after the analysis popup has appeared, since the mask bitmap exists only then;
        // the shift keeps just the alpha byte.
        AutoBgConstant.maskBmpInfo.maskBitmap.getPixels(alpha, 0, 120, 0, 0, 120, 160);
        for (int i = 0; i < alpha.length; i++) alpha[i] >>>= 24;
    }

    @Test
    public void analysisShowsTheOriginalAndConfirmBlursTheBackground() {
        // Right after analysis the result equals the source. The preview keeps the 3:4 ratio at
        // 200 wide: 160 × 200 / 120 = 266.67, expected as 266.
        assertSame(src, AutoBgConstant.maskBmpInfo.sourceBitmap);
        assertArrayEquals(s, result());
        assertEquals(200, a.getPreviewBitmap().getWidth());
        assertEquals(266, a.getPreviewBitmap().getHeight());
        assertEquals(a.getString(R.string.picture_analysis_complete), shadowOf(popup()).getMessage().toString());
        confirm();
        assertEquals("blur", a.getFilterState().GetFilterItem(FilterType.OTHERCONFIG).source);
        int[] r = result();
        // Blurring the background must at least halve its average neighbour contrast, while opaque
        // mask pixels stay exact.
        assertTrue(mean(TEX, r) < mean(TEX, s) / 2);
        for (int i = 0; i < r.length; i++) if (alpha[i] == 255) assertEquals(s[i], r[i]);
    }

    @Test
    public void peopleLookupChangesOnlyThePersonCompareShowsOriginalNoneRestores() {
        a.findViewById(R.id.peoplefilterchangebutton).performClick();
        // The people toggle routes the lookup to the foreground only: background pixels must be
        // untouched and over 3000 opaque pixels must change.
        pick(FilterListProvider.getLookupList().get(0));
        int[] r = result();
        int changed = 0;
        for (int i = 0; i < r.length; i++) {
            if (alpha[i] == 0) assertEquals(s[i], r[i]);
            if (alpha[i] == 255 && r[i] != s[i]) changed++;
        }
        assertTrue(changed > 3000);
        View compare = a.findViewById(R.id.compareButton);
        // While the compare button is held, the view shows the scaled original. On release it
        // switches back to a different bitmap.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(Bitmap.createScaledBitmap(src, shown.getWidth(), shown.getHeight(), true)));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(shown));
        none();
    }

    @Test
    public void backgroundPickIsClampedToItsMaximum() {
        // The stored value comes back as 0.5, not the 0.9 passed in. Background luminance must
        // land between 60% and 80% of the source.
        pick(new BgNormalFilterInfo("Dim", "dark", 0, 0.5f, 0.9f));
        assertEquals(0.5f, a.getFilterState().GetFilterItem(FilterType.OTHERCONFIG).value, 0);
        double dim = mean(LUM, result());
        assertTrue(dim < mean(LUM, s) * 0.8 && dim > mean(LUM, s) * 0.6);
    }

    @Test
    public void eachTextureAndAdjustTypeMovesTheBackgroundAsNamed() {
        // Columns: filter info or type, params index (-1 writes item.value instead), value,
        // metric, and expected sign. A pick is applied through pick(); a type is applied by
        // editing its FilterItem and calling onFilterChanged.
        Object[][] cases = {
            {FilterListProvider.getLightLeakList().get(0), 0, 0f, LUM, 1},
            {FilterListProvider.getDustList().get(0), 0, 0f, TEX, 1},
            {FilterListProvider.getGradientList().get(0), 0, 0f, GRAD, 1},
            {FilterListProvider.getGradientList().get(3), 0, 0f, LUM, -1},
            {FilterListProvider.getMaskList().get(0), 0, 0f, CORNER, -1},
            {FilterListProvider.getThreeDList().get(0), 0, 0f, FRINGE, 1},
            {FilterType.EXPOSURE, -1, 1f, LUM, 1},
            {FilterType.BRIGHTNESS, -1, 0.5f, LUM, 1},
            {FilterType.CONTRAST, -1, 1.8f, TEX, 1},
            {FilterType.HUE, -1, 180f, WARM, 1},
            {FilterType.BLUR, -1, 1f, TEX, -1},
            {FilterType.SHARPEN, -1, 1f, TEX, 1},
            {FilterType.VIGNETTE, -1, 1f, CORNER, -1},
            {FilterType.COLORLEVEL, 0, 0.3f, LUM, -1},
            {FilterType.COLORBALANCE, 0, 1f, WARM, 1},
            {FilterType.WHITEBALNACE, 0, 1f, WARM, 1},
            {FilterType.COLORM, 2, 0f, WARM, 1},
            {FilterType.HSL, 2, 0.5f, LUM, 1},
            {FilterType.HSV, 1, -1f, SAT, -1},
            {FilterType.Shadowhighlight, 0, 1f, LUM, 1},
            {FilterType.HAZE, -1, -0.5f, LUM, 1},
        };
        for (Object[] c : cases) {
            // none() both clears the previous case and proves the render is back to the source
            // before the next case.
            none();
            if (c[0] instanceof BaseFilterInfo) {
                pick((BaseFilterInfo) c[0]);
            } else {
                FilterItem item = a.getFilterState().GetFilterItem((FilterType) c[0]);
                if ((int) c[1] < 0) item.value = (float) c[2];
                else item.params[(int) c[1]] = (float) c[2];
                a.onFilterChanged();
            }
            int[] r = result();
            double d = mean((M) c[3], r) - mean((M) c[3], s);
            // The metric must move by more than 1 in the signed direction. For example LUM going
            // from 120 to 125 gives d = 5, and with sign 1 the product is 5 > 1, so it passes.
            // Opaque mask pixels must stay exact for every case.
            assertTrue(c[0] + " " + d, d * (int) c[4] > 1);
            for (int i = 0; i < r.length; i++) if (alpha[i] == 255) assertEquals(c[0].toString(), s[i], r[i]);
        }
    }

    @Test
    public void ribbonIsDrawnAroundThePersonAndFollowsItsAlpha() throws Exception {
        pick(FilterListProvider.getRibbonList().get(0));
        int[] r = result();
        int changed = 0;
        for (int i = 0; i < r.length; i++) {
            if (r[i] != s[i]) changed++;
            // Only the top 90 rows of the foreground are required unchanged, leaving room for the
            // ribbon to overlap lower down.
            if (alpha[i] == 255 && i < 120 * 90) assertEquals(s[i], r[i]);
        }
        assertTrue(changed > 100);
        // A ribbon alpha of 0 must give back the exact source, so the ribbon is the only change.
        view.setSurroundInfoAlpha(0);
        assertArrayEquals(s, result());
        view.setSurroundInfoAlpha(1);
        // Leaves blur, a people lookup and the ribbon in place so the saved screenshot shows the
        // combined edit.
        confirm();
        a.findViewById(R.id.peoplefilterchangebutton).performClick();
        pick(FilterListProvider.getLookupList().get(3));
        Screens.save(a, "editor_filtered");
    }
}

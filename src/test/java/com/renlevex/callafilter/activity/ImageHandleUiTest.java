/*
 * Drives ImageHandleActivity's widgets the way a user would and checks panel visibility, layout
 * positions, state values and rendered pixels. open() builds a 300×200 source and declines the
 * analysis popup with its negative button. Each test then starts with the original photo. Helpers
 * tap list items and wait for the 300 ms delayed apply, and touch seek bars at a fraction of their
 * width. label() reads the progress text only while it is visible, returning null once it is
 * hidden.
 */
package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;
import com.renlevex.callafilter.autobghelpr.AutoBgContainerView;
import com.renlevex.callafilter.view.AdjustView;
import com.renlevex.callafilter.view.BlendFilterExtraFunctionView;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AutoBgConstant;
import unnamed.FilterType;
import unnamed.MaskBmpInfo;
import unnamed.ShareData;

@RunWith(RobolectricTestRunner.class)
public class ImageHandleUiTest {
    private ImageHandleActivity a;
    private Bitmap src;

    @Before
    public void open() throws Exception {
        src = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xFF4A7AA4);
        Paint p = new Paint();
        p.setColor(0xFFE8B894);
        new Canvas(src).drawCircle(150, 90, 50, p);
        AutoBgConstant.maskBmpInfo = new MaskBmpInfo(null, null);
        ShareData.sourceBitmap = src;
        a = Robolectric.buildActivity(ImageHandleActivity.class).setup().get();
        Screens.analysisPopup().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Flushes messages queued by the dialog click before any test begins.
        idle(0);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private boolean shown(int id) {
        return v(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Walks from the list view through its first child twice to reach item i, matching how these
     * lists nest their item views.
     */
    private View item(int list, int i) {
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) v(list)).getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    // taps item i of a list and waits for the delayed apply
    private void tap(int list, int i) {
        item(list, i).performClick();
        idle(300);
    }

    // touches the bar at a fraction of its width
    private void touch(TwoLineSeekBar bar, int action, float at) {
        // Down time and event time are both 0. The y coordinate is the bar's vertical middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * at, bar.getHeight() / 2f, 0));
    }

    private Bitmap result() {
        return ((AutoBgContainerView) v(R.id.autobgContainerView)).getResultBitmap();
    }

    private String label() {
        return shown(R.id.showProgressTextView) ? ((TextView) v(R.id.showProgressTextView)).getText().toString() : null;
    }

    @Test
    public void opensOnThePhotoRatioAndEachBottomButtonShowsItsPanel() throws Exception {
        View image = v(R.id.autobgContainerView);
        assertTrue(image.getWidth() > 100);
        // The image height must be two thirds of its width within 1 px, matching the 300×200
        // source.
        assertEquals(image.getWidth() * 2 / 3f, image.getHeight(), 1);
        Screens.save(a, "editor_main");
        // presetbarbutton has no entry in panels, so on its turn every listed panel must be
        // hidden.
        int[] buttons = {R.id.bgfilterbutton, R.id.othertexturebutton, R.id.editbarbutton, R.id.ribbonbutton, R.id.presetbarbutton};
        int[] panels = {R.id.bgfilterlistview, R.id.texturetypelistview, R.id.adjusttypelistview, R.id.ribbonlistviewContainer};
        assertTrue(v(R.id.bgfilterbutton).isSelected() && shown(R.id.bgfilterlistview));
        for (int b = 0; b < buttons.length; b++) {
            v(buttons[b]).performClick();
            for (int k = 0; k < buttons.length; k++) assertEquals(k == b, v(buttons[k]).isSelected());
            for (int k = 0; k < panels.length; k++) assertEquals(k == b, shown(panels[k]));
            // The people/background switch container is shown only for the texture and edit
            // buttons (indices 1 and 2).
            assertEquals(b == 1 || b == 2, shown(R.id.filterchangecontainer));
        }
    }

    @Test
    public void aTypeOpensTheEditLayoutAndDoneReturns() throws Exception {
        v(R.id.othertexturebutton).performClick();
        RecyclerView types = v(R.id.texturetypelistview);
        // The background texture list has 7 types and the people side has 6, so the toggle swaps
        // the adapter contents.
        assertEquals(7, types.getAdapter().getItemCount());
        v(R.id.peoplefilterchangebutton).performClick();
        assertTrue(v(R.id.peoplefilterchangebutton).isSelected() && !v(R.id.bgfilterchangebutton).isSelected());
        assertEquals(6, types.getAdapter().getItemCount());
        tap(R.id.texturetypelistview, 1);
        // Waits out the transition animation before reading positions.
        idle(1000);
        View root = v(R.id.constraintLayout);
        assertEquals("Filter", ((TextView) v(R.id.filtertypetextview)).getText().toString());
        assertEquals(0, v(R.id.filtertypetextview).getTop());
        // In the edit layout the top and bottom bars sit fully off screen, and the filter list
        // container is pinned to the root's bottom edge.
        assertTrue(v(R.id.topbarcontainer).getBottom() <= 0 && v(R.id.bottombarcontainer).getTop() >= root.getHeight());
        assertEquals(root.getHeight(), v(R.id.filterlistviewcontainer).getBottom());
        assertTrue(shown(R.id.lookupfilterlistview) && !shown(R.id.leaklistview));
        assertTrue(v(R.id.autobgContainerView).getBottom() <= v(R.id.filterlistviewcontainer).getTop());
        tap(R.id.lookupfilterlistview, 3);
        // Tapping item 3 scrolls the list horizontally, so the scroll position must have moved off
        // 0.
        assertTrue(((ViewGroup) v(R.id.lookupfilterlistview)).getChildAt(0).getScrollX() > 0);
        Screens.save(a, "editor_edit");
        v(R.id.filterconpletebutton).performClick();
        // Done plays the reverse transition: the top bar returns to y 0, the bottom bar to the
        // root's bottom, and the title leaves the screen.
        idle(1000);
        assertEquals(0, v(R.id.topbarcontainer).getTop());
        assertEquals(root.getHeight(), v(R.id.bottombarcontainer).getBottom());
        assertTrue(v(R.id.filtertypetextview).getBottom() <= 0);
    }

    @Test
    public void anAdjustViewWritesTheStateRendersAndShowsTheValue() throws Exception {
        v(R.id.editbarbutton).performClick();
        // Adjust type 8 opens the colour-balance view instead of the normal adjust view.
        tap(R.id.adjusttypelistview, 8);
        AdjustView view = v(R.id.colorbalanceAdjustView);
        assertTrue(shown(R.id.colorbalanceAdjustView) && !shown(R.id.normalAdjustView));
        // Selects the second parameter button, and the drag then writes params[1].
        view.buttons.getChildAt(1).performClick();
        idle(0);
        touch(view.seekBar, MotionEvent.ACTION_DOWN, 0.5f);
        // Dragging from the middle to the right end stores 1 and shows "1.00" while the finger is
        // down.
        touch(view.seekBar, MotionEvent.ACTION_MOVE, 1f);
        assertEquals(1f, a.getFilterState().GetFilterItem(FilterType.COLORBALANCE).params[1], 0);
        assertEquals("1.00", label());
        idle(0);
        Screens.save(a, "editor_adjust");
        int c = result().getPixel(10, 10);
        // `c >> 8 & 255` is the green channel. At (10, 10) it must rise by more than 30 over the
        // source.
        assertTrue((c >> 8 & 255) > (src.getPixel(10, 10) >> 8 & 255) + 30);
        touch(view.seekBar, MotionEvent.ACTION_UP, 1f);
        // Lifting the finger hides the value label.
        assertNull(label());
        tap(R.id.adjusttypelistview, 0);
        assertTrue(shown(R.id.normalAdjustView) && !shown(R.id.colorbalanceAdjustView));
        assertEquals(FilterType.EXPOSURE, ((AdjustView) v(R.id.normalAdjustView)).type);
    }

    @Test
    public void reTappingAPickedTextureShowsItsPanelAndTheLabelFades() {
        v(R.id.othertexturebutton).performClick();
        tap(R.id.texturetypelistview, 2);
        tap(R.id.leaklistview, 0);
        assertEquals("Sunset", label());
        Bitmap leak = result();
        // Tapping the already picked item opens its extra panel instead of picking again.
        item(R.id.leaklistview, 0).performClick();
        idle(0);
        BlendFilterExtraFunctionView panel = v(R.id.blendfilterextrafuncview);
        assertTrue(shown(R.id.blendfilterextrafuncview));
        assertEquals("Sunset", panel.nameView.getText().toString());
        // The panel slider starts at the stored LightLeak value within 0.005.
        assertEquals(a.getFilterState().GetFilterItem(FilterType.LightLeak).value, panel.seekBar.value, 0.005);
        touch(panel.seekBar, MotionEvent.ACTION_DOWN, 1f);
        // A touch-down at the far right writes 1 immediately and re-renders, without waiting for
        // release.
        assertEquals(1f, a.getFilterState().GetFilterItem(FilterType.LightLeak).value, 0);
        assertFalse(result().sameAs(leak));
        // After 1600 ms the name label has faded, so label() returns null.
        idle(1600);
        assertNull(label());
    }

    @Test
    public void pickedLookupAndRibbonFollowTheSeekBar() {
        v(R.id.othertexturebutton).performClick();
        v(R.id.peoplefilterchangebutton).performClick();
        tap(R.id.texturetypelistview, 1);
        tap(R.id.lookupfilterlistview, 0);
        assertEquals("F1", label());
        TwoLineSeekBar bar = v(R.id.lookupfilterSeekBar);
        // The seek bar stays hidden after the first pick and appears only when the picked item is
        // tapped again.
        assertFalse(shown(R.id.lookupfilterSeekBar));
        item(R.id.lookupfilterlistview, 0).performClick();
        idle(0);
        assertTrue(shown(R.id.lookupfilterSeekBar));
        assertEquals(1f, bar.value, 0);
        touch(bar, MotionEvent.ACTION_DOWN, 0.5f);
        // For the lookup, touch-down leaves the stored value at 1. Only the release writes 0.5,
        // within 0.005.
        assertEquals(1f, a.getFilterState().GetFilterItem(FilterType.FILTER_LOOKUP).value, 0);
        touch(bar, MotionEvent.ACTION_UP, 0.5f);
        assertEquals(0.5f, a.getFilterState().GetFilterItem(FilterType.FILTER_LOOKUP).value, 0.005);
        Bitmap filtered = result();
        v(R.id.filterconpletebutton).performClick();
        v(R.id.ribbonbutton).performClick();
        tap(R.id.ribbonlistviewContainer, 0);
        assertFalse(result().sameAs(filtered));
        // The same lookupfilterSeekBar is reused for the ribbon. Its drags re-render live: at 0
        // the result equals the filtered image without the ribbon, and at 1 it differs.
        item(R.id.ribbonlistviewContainer, 0).performClick();
        idle(0);
        assertTrue(shown(R.id.lookupfilterSeekBar));
        touch(bar, MotionEvent.ACTION_DOWN, 0f);
        assertTrue(result().sameAs(filtered));
        touch(bar, MotionEvent.ACTION_MOVE, 1f);
        assertFalse(result().sameAs(filtered));
    }

    @Test
    public void backgroundLookupBarReleaseChangesOnlyTheBackground() {
        v(R.id.othertexturebutton).performClick();
        tap(R.id.texturetypelistview, 1);
        tap(R.id.lookupfilterlistview, 0);
        Bitmap full = result();
        item(R.id.lookupfilterlistview, 0).performClick();
        idle(0);
        TwoLineSeekBar bar = v(R.id.lookupfilterSeekBar);
        touch(bar, MotionEvent.ACTION_DOWN, 0.2f);
        touch(bar, MotionEvent.ACTION_UP, 0.2f);
        Bitmap lower = result();
        // Releasing at 0.2 changes the background pixel at (10, 10) but leaves the circle centre
        // at (150, 90), the foreground, unchanged.
        assertNotEquals(full.getPixel(10, 10), lower.getPixel(10, 10));
        assertEquals(full.getPixel(150, 90), lower.getPixel(150, 90));
    }

    @Test
    public void ribbonBarIsReboundToTheAlphaTheRibbonIsDrawnWith() {
        v(R.id.ribbonbutton).performClick();
        tap(R.id.ribbonlistviewContainer, 0);
        item(R.id.ribbonlistviewContainer, 0).performClick();
        idle(0);
        TwoLineSeekBar bar = v(R.id.lookupfilterSeekBar);
        touch(bar, MotionEvent.ACTION_DOWN, 0.3f);
        touch(bar, MotionEvent.ACTION_UP, 0.3f);
        // After release the bar holds the alpha the ribbon is drawn with, about 0.3 within 0.02.
        float drawn = bar.value;
        assertEquals(0.3f, drawn, 0.02);
        // Picking another ribbon must keep the bar at that alpha instead of resetting it.
        tap(R.id.ribbonlistviewContainer, 1);
        assertEquals(drawn, bar.value, 0.001);
    }
}

/*
 * Robolectric tests that draw four custom views into bitmaps and check pixels: GridLines, the
 * focus AnimationImageView, ImageTextButton built from XML attributes, and TypeBtnRecylerView.
 * draw lays a view out at an exact size and paints it over black, so anything the view draws shows
 * up as a non-black pixel.
 */
package galdevio.camera.com.commonlib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renlevex.callafilter.R;

import galdevio.camera.com.commonlib.gridview.GridLines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs and lays out at (0, 0, w, h), so the view draws at exactly w ×
     * h.
     */
    static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void gridLinesSplitTheBoundsInThirds() {
        GridLines grid = new GridLines(ctx, null);
        // Bounds of 90 place the third lines at x and y = 30 and 60.
        grid.setDrawBounds(new RectF(0, 0, 90, 90));
        Bitmap bitmap = draw(grid, 90, 90);
        // A line may fall on either side of the boundary, so two neighbouring pixels are ORed.
        // Only two black pixels give black.
        assertNotEquals(Color.BLACK, bitmap.getPixel(30, 10) | bitmap.getPixel(29, 10));
        assertNotEquals(Color.BLACK, bitmap.getPixel(10, 60) | bitmap.getPixel(10, 59));
        // (15, 15) is inside a cell, away from every line.
        assertEquals(Color.BLACK, bitmap.getPixel(15, 15));
    }

    @Test
    public void focusImageShowsAtTheTouchThenHides() throws Exception {
        AnimationImageView view = new AnimationImageView(ctx);
        view.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        view.showAt(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 80, 0));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The focus image is expected to be 60 dp square, converted to pixels here.
        int size = Math.round(60 * ctx.getResources().getDisplayMetrics().density);
        // The margins centre that square on the touch at (100, 80).
        assertEquals(100 - size / 2, lp.leftMargin);
        assertEquals(80 - size / 2, lp.topMargin);
        assertEquals(View.VISIBLE, view.getVisibility());
        Bitmap bitmap = draw(view, size, size);
        assertTrue(unnamed.KonfettiTest.count(bitmap, 0x2196f3) > 0);
        // After a real 1300 ms wait and an idle, the view has hidden itself.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void imageTextButtonTakesItsXmlAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonText, "Crop")
                .addAttribute(R.attr.buttonTextColor, "#ff00ff00")
                .addAttribute(R.attr.buttonTextSize, "20")
                .addAttribute(R.attr.buttonImage, "@drawable/focus_succeed").build();
        // The attributes set text, text colour, text size and image.
        ImageTextButton button = new ImageTextButton(ctx, attrs);
        assertEquals("Crop", button.getTextView().getText().toString());
        assertNotNull(button.getImageView().getDrawable());
        Bitmap bitmap = draw(button, 120, 120);
        // KonfettiTest.count is expected to find pixels in both the text colour and white.
        assertTrue(unnamed.KonfettiTest.count(bitmap, 0x00ff00) > 0);
        assertTrue(unnamed.KonfettiTest.count(bitmap, 0xffffff) > 0);
    }

    @Test
    public void typeButtonListInflatesAndDraws() {
        TypeBtnRecylerView view = new TypeBtnRecylerView(ctx);
        // listView is already created by the constructor.
        assertNotNull(view.listView);
        Bitmap bitmap = draw(view, 300, 100);
        // The view is expected to paint the pixel at (10, 50) with 0xff333333.
        assertEquals(0xff333333, bitmap.getPixel(10, 50));
    }
}

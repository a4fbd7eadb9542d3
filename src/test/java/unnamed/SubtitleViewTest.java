/*
 * Checks the subtitle view's size defaults, then draws outlined text on a coloured background and
 * checks that a narrower measure lays the text out again. Colours are checked by counting pixels
 * with KonfettiTest.count.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubtitleViewTest {
    @Test
    public void drawsOutlinedTextOnItsBackgroundAndRelaysOutWhenNarrowed() {
        Context ctx = RuntimeEnvironment.getApplication();
        SubtitleView view = new SubtitleView(ctx, null, 0);
        // The corner radius, outline width, shadow radius and shadow offset all default to about 2
        // dp in pixels; the 0.5 tolerance covers rounding.
        float twoDp = 2 * ctx.getResources().getDisplayMetrics().density;
        assertEquals(twoDp, view.cornerRadius, 0.5f);
        assertEquals(twoDp, view.outlineWidth, 0.5f);
        assertEquals(twoDp, view.shadowRadius, 0.5f);
        assertEquals(twoDp, view.shadowDx, 0.5f);

        view.setText("Subtitle line");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setOutlineColor(Color.RED);
        view.setEdgeType(1);
        view.setBackgroundColor(Color.BLUE);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // With an inset of 3 on each side, the 300 px width leaves 294 px inside.
        assertEquals(3, view.inset);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(300, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertTrue(KonfettiTest.count(bitmap, 0xffffff) > 0);
        // Red can only come from the outline colour, so red pixels show that edge type 1 drew an
        // outline.
        assertTrue(KonfettiTest.count(bitmap, 0xff0000) > 0);
        assertTrue(KonfettiTest.count(bitmap, 0x0000ff) > 0);

        // Measured again at what was the inner width, the text must narrow too.
        view.measure(MeasureSpec.makeMeasureSpec(294, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // 294 minus 2 × 3 gives 288, so the text layout follows each new measure.
        assertEquals(288, view.layout.getWidth());
    }
}

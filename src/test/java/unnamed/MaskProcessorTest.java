/*
 * Checks the mask built from a bitmap. A flat colour is expected to give an opaque centre and a
 * transparent corner. A figure drawn on that background is kept while the background goes
 * transparent. The same input is processed twice to show the result repeats exactly.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskProcessorTest {
    private static int alpha(MaskBmpInfo m, int x, int y) {
        // >>> 24 takes the top byte of the ARGB int, which is the alpha, without sign extension.
        return m.maskBitmap.getPixel(x, y) >>> 24;
    }

    @Test
    public void maskIsDeterministicSeparatesTheBlobAndFallsBackToTheCentre() {
        Bitmap src = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xFF5A8AB4);
        MaskProcessor mp = new MaskProcessor(RuntimeEnvironment.getApplication(), false);
        MaskBmpInfo flat = mp.process(src);
        // A uniform image has nothing to separate, so the centre (60, 80) is expected to be opaque
        // and a corner transparent.
        assertEquals(255, alpha(flat, 60, 80));
        assertEquals(0, alpha(flat, 5, 5));

        Paint p = new Paint();
        p.setColor(0xFFE8B894);
        // A circle and a rectangle in other colours form the figure. The checks below sample
        // inside each shape, in a corner, to the right of the rectangle and to the left of the
        // circle.
        new Canvas(src).drawCircle(60, 50, 20, p);
        p.setColor(0xFFC8463A);
        new Canvas(src).drawRect(35, 70, 85, 160, p);
        MaskBmpInfo m = mp.process(src);
        assertSame(src, m.sourceBitmap);
        assertEquals(120, m.maskBitmap.getWidth());
        assertEquals(160, m.maskBitmap.getHeight());
        // Processing the same bitmap a second time must give an identical mask.
        assertTrue(m.maskBitmap.sameAs(mp.process(src).maskBitmap));
        assertEquals(255, alpha(m, 60, 50));
        assertEquals(255, alpha(m, 60, 120));
        assertEquals(0, alpha(m, 5, 5));
        assertEquals(0, alpha(m, 110, 100));
        assertEquals(0, alpha(m, 20, 40));
    }
}

/*
 * Drives the confetti view and a single particle through simulated time and checks the results by
 * counting coloured pixels. count is also used by SubtitleViewTest. Each frame erases the bitmap,
 * advances the Robolectric main looper by 16 ms (about one frame at 60 fps), then draws the view.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KonfettiTest {
    /**
     * Counts pixels whose RGB equals rgb while ignoring alpha, skipping fully transparent ones. A
     * partly faded particle therefore still counts, but an erased pixel (0) never does, even when
     * rgb is 0.
     */
    public static int count(Bitmap b, int rgb) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if ((b.getPixel(x, y) & 0xffffff) == rgb && Color.alpha(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    @Test
    public void emittedConfettiAreDrawnUntilAllHaveEnded() {
        KonfettiView view = new KonfettiView(RuntimeEnvironment.getApplication());
        KonfettiBuilder builder = new KonfettiBuilder(view).setColors(Collections.singletonList(Color.RED))
                .setPosition(0f, 200f, 0f, 100f).setAngleRange(0, 180).setSpeed(1f, 4f).setEmitterDuration(300);
        builder.emit(30, 0);
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int frames = 0;
        do {
            bitmap.eraseColor(0);
            // Idling the main looper moves the view's scheduled frame work forward before the
            // draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
            if (frames == 0) {
                assertEquals(30, builder.getRenderSystem().getParticles().size());
                // More than 30 red pixels from 30 particles means at least some particles cover
                // more than one pixel.
                assertTrue(count(bitmap, 0xff0000) > 30);
            }
        } while (!builder.isDone() && ++frames < 600);
        assertTrue(builder.isDone());
        // At 16 ms a frame, 20 frames are 320 ms, just past the 300 ms emitter duration.
        assertTrue(frames > 20);
        assertTrue(view.getSystems().isEmpty());
    }

    @Test
    public void particleMovesTurnsFadesAndEnds() {
        Vector pos = new Vector(50f, 50f);
        // pos is passed in and read back afterwards, so it shows the movement. After one 1/60 s
        // update, x goes from 50 to 52, meaning the step at this rate equals the velocity (2, 0).
        Particle p = new Particle(pos, Color.BLUE, new ShapeSize(20), Shape.RECT, 100L, true, new Vector(0f, 0f), new Vector(2f, 0f));
        p.update(1 / 60f);
        assertEquals(52f, pos.getX(), 0.01f);
        p.applyForce(new Vector(0f, 10f));
        p.update(1 / 60f);
        assertTrue(pos.getY() > 50f);

        Particle still = new Particle(new Vector(40f, 40f), Color.BLUE, new ShapeSize(20), Shape.RECT, 1000L, true, new Vector(0f, 0f), new Vector(0f, 0f));
        Bitmap a = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Bitmap b = a.copy(Bitmap.Config.ARGB_8888, true);
        still.draw(new Canvas(a), 0f);
        // The same particle drawn with 0 and with 0.1 as the last argument must give different
        // bitmaps.
        still.draw(new Canvas(b), 0.1f);
        assertTrue(count(a, 0x0000ff) > 0);
        assertFalse(a.sameAs(b));

        // The count starts at 2 for the two updates already made above, and the loop is capped at
        // 200.
        int updates = 2;
        while (!p.isDone() && updates < 200) {
            p.update(1 / 60f);
            updates++;
        }
        assertTrue(p.isDone());
        assertTrue(updates > 40);
    }
}

/*
 * process runs on the calling thread and keeps no fields between calls. It allocates scaled
 * bitmaps on every call, and the mask it returns has the source's size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Person/background mask from the pixels alone: on a copy of at most 96 px, the colour distance
 * to the mean border colour, weighted toward the centre, above its mean is the person (a centre
 * oval when nothing stands out). Feathered and scaled to the source size; alpha = person.
 */
public class MaskProcessor {

    public MaskProcessor(Context context, boolean realtime) {
    }

    public MaskBmpInfo process(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // k never exceeds 1, so small images are not enlarged: 4000x3000 gives 96x72, while 50x40
        // stays 50x40. The max with 1 keeps very thin images at least one pixel high.
        float k = Math.min(1f, 96f / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * k)), sh = Math.max(1, Math.round(h * k));
        int[] px = new int[sw * sh];
        Bitmap.createScaledBitmap(src, sw, sh, true).getPixels(px, 0, sw, 0, 0, sw, sh);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0, i = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++, i++) {
                if (x == 0 || y == 0 || x == sw - 1 || y == sh - 1) {
                    r += px[i] >> 16 & 255;
                    g += px[i] >> 8 & 255;
                    b += px[i] & 255;
                    n++;
                }
            }
        }
        float[] score = new float[px.length];
        float sum = 0;
        for (int y = 0, i = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++, i++) {
                float dx = (x + 0.5f) / sw - 0.5f, dy = (y + 0.5f) / sh - 0.5f;
                float d = (float) Math.sqrt(sq((px[i] >> 16 & 255) - r / n) + sq((px[i] >> 8 & 255) - g / n) + sq((px[i] & 255) - b / n));
                // The weight is 1 at the centre, 0.5 at the middle of each edge and 0 at the
                // corners, so corners never count.
                score[i] = d * Math.max(0, 1 - 2 * (dx * dx + dy * dy));
                sum += score[i];
            }
        }
        // The floor of 24 keeps flat images from marking faint noise. With a mean score of 10,
        // only scores above 24 pass.
        float t = Math.max(24, sum / px.length);
        int[] mask = new int[px.length];
        boolean any = false;
        for (int i = 0; i < px.length; i++) {
            any |= score[i] > t;
        }
        for (int y = 0, i = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++, i++) {
                float dx = (x + 0.5f) / sw - 0.5f, dy = (y + 0.5f) / sh - 0.5f;
                // The fallback oval spans 60% of the width and 80% of the height.
                boolean person = any ? score[i] > t : sq(dx / 0.3f) + sq(dy / 0.4f) < 1;
                mask[i] = person ? 0xFFFF0000 : 0x00FF0000;
            }
        }
        ImageFilters.blur(mask, sw, sh, 1);
        Bitmap small = Bitmap.createBitmap(mask, sw, sh, Bitmap.Config.ARGB_8888);
        // Filtered upscaling turns each mask pixel's hard step into a ramp. With a 4000-wide
        // source and a 96-wide mask, each mask pixel covers about 42 source pixels.
        return new MaskBmpInfo(src, Bitmap.createScaledBitmap(small, w, h, true));
    }

    private static float sq(float v) {
        return v * v;
    }
}

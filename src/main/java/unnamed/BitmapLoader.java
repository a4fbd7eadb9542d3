/*
 * Loads an image file in two passes. The first reads only the image's size. The second decodes at
 * a power-of-two sample size and then scales to the exact fitted size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /**
     * Decodes the file scaled down (never up) to fit within maxW x maxH, keeping its aspect.
     * Null when the file is not a readable image.
     */
    public static Bitmap decodeFile(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int srcW = options.outWidth, srcH = options.outHeight;
        if (srcW <= 0 || srcH <= 0) {
            return null;
        }
        // The 1f cap stops small images from being enlarged. For example, 4000x3000 fitted into
        // 1080x1080 gives scale 0.27, so the target is 1080x810.
        float scale = Math.min(1f, Math.min((float) maxW / srcW, (float) maxH / srcH));
        int w = Math.max(1, Math.round(srcW * scale)), h = Math.max(1, Math.round(srcH * scale));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubling stops before either side would drop below the target. For the 4000x3000 case
        // the sample size is 2, giving 2000x1500, because 4 would give a width of 1000, which is
        // under 1080.
        while (srcW / (options.inSampleSize * 2) >= w && srcH / (options.inSampleSize * 2) >= h) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || (bitmap.getWidth() == w && bitmap.getHeight() == h)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // createScaledBitmap can return the same object, so only a separate decoded bitmap is
        // recycled.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}

/*
 * Works only on an ImageView that shows a BitmapDrawable holding a bitmap; any other view content
 * is left unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Softens the home background behind a native ad: the picture is shrunk and scaled back to the
 * given width, which blurs it.
 */
public class BoardCamImageConverter {

    public static void convert(ImageView view, int width) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // Keeps the aspect ratio. For width 1080 and a 1000x1500 source, height is 1620, the small
        // copy is 67x101, and the view gets a 1080x1620 result.
        int height = Math.max(1, width * source.getHeight() / source.getWidth());
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 16), Math.max(1, height / 16), true);
        view.setImageBitmap(Bitmap.createScaledBitmap(small, width, height, true));
    }
}

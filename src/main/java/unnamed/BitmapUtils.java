package unnamed;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Note the argument order: height comes before width. The source is recycled only when
     * recycleSrc is true and a new bitmap was made.
     */
    public static Bitmap scaleBitmap(Bitmap src, boolean recycleSrc, int height, int width) {
        Bitmap out = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycleSrc && out != src) {
            src.recycle();
        }
        return out;
    }
}

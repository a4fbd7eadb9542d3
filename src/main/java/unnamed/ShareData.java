package unnamed;

import android.graphics.Bitmap;

/**
 * Hand-off between screens: the photo the editor opens on (ImageHolder writes the same field) and
 * a filter state to apply when it opens.
 */
public class ShareData {
    public static Bitmap sourceBitmap;
    public static FilterState filterState;
}

/*
 * Pairs a photo with the mask that MaskProcessor.process builds for it; the constructor stores
 * both references as given.
 */
package unnamed;

import android.graphics.Bitmap;

/** A photo and its person mask (alpha = person; may be smaller than the photo). */
public class MaskBmpInfo {
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;

    public MaskBmpInfo(Bitmap sourceBitmap, Bitmap maskBitmap) {
        this.sourceBitmap = sourceBitmap;
        this.maskBitmap = maskBitmap;
    }
}

/*
 * One shared instance that reads and writes the picture and mask in AutoBgConstant.maskBmpInfo, so
 * a mask set here is the one the editor sees. Each method returns null, or does nothing, when
 * maskBmpInfo is null.
 */
package unnamed;

import android.graphics.Bitmap;

// The re-draw screen's view of the editor's mask: the picture and mask held in AutoBgConstant.maskBmpInfo.
public class DoodleCache {
    public static DoodleCache instance = new DoodleCache();

    public Bitmap getBitmap() {
        return AutoBgConstant.maskBmpInfo == null ? null : AutoBgConstant.maskBmpInfo.sourceBitmap;
    }

    public Bitmap getMaskBitmap() {
        return AutoBgConstant.maskBmpInfo == null ? null : AutoBgConstant.maskBmpInfo.maskBitmap;
    }

    public void setMaskBitmap(Bitmap mask) {
        if (AutoBgConstant.maskBmpInfo != null) {
            AutoBgConstant.maskBmpInfo.maskBitmap = mask;
        }
    }
}

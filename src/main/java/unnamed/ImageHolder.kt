/*
 * No backing field: get and set forward straight to ShareData.sourceBitmap, null included.
 */
package unnamed

import android.graphics.Bitmap

/** The album callbacks' name for ShareData.sourceBitmap: one store, read by the editor. */
object ImageHolder
{
    var sourceBitmap : Bitmap?
        get() = ShareData.sourceBitmap
        set(value) { ShareData.sourceBitmap = value }
}

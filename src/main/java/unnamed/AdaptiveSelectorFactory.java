/*
 * Fills an int array with each format's bitrate at the same index as the format. The caller's
 * array is reused when given.
 */
package unnamed;

import androidx.media2.exoplayer.external.Format;

import java.util.List;

public final class AdaptiveSelectorFactory {
    /** Each format's own bitrate, written into values (made when null). */
    public static int[] select(Format[] formats, List<? extends TrackFormat> queue, TrackGroup[] groups, int[] values) {
        // A passed array must be at least formats.length long.
        if (values == null) {
            values = new int[formats.length];
        }
        for (int i = 0; i < formats.length; i++) {
            values[i] = formats[i].bitrate;
        }
        return values;
    }
}

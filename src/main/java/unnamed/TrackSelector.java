/*
 * Chooses track indices from formats and groups; DEFAULT delegates to
 * AdaptiveSelectorFactory.select.
 */
package unnamed;

import androidx.media2.exoplayer.external.Format;

import java.util.List;

public interface TrackSelector {

    TrackSelector DEFAULT = AdaptiveSelectorFactory::select;

    int[] select(Format[] formats, List<? extends TrackFormat> queue, TrackGroup[] groups, int[] values);
}

/*
 * Process-wide statics shared by the editor: one MaskBmpInfo, plus locked filter names keyed by
 * filter type. The EnumMap keeps one name per type, so locking another filter of the same type
 * replaces the first one. getNearStrList joins the names in enum order, for example "A, B".
 */
package unnamed;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

/** The editor's photo and mask, and the names of the applied locked filters by type. */
public class AutoBgConstant {
    public static MaskBmpInfo maskBmpInfo = new MaskBmpInfo(null, null);
    private static final Map<FilterType, String> lockedFilters = new EnumMap<>(FilterType.class);

    public static void clearMask() {
        // Only the mask is dropped; the source photo stays in maskBmpInfo.
        maskBmpInfo.maskBitmap = null;
        lockedFilters.clear();
    }

    public static boolean hasLockedFilter() {
        return !lockedFilters.isEmpty();
    }

    public static String getNearStrList() {
        return TextUtils.join(", ", lockedFilters.values());
    }

    public static void updateLockedFilter(BaseFilterInfo info, boolean locked) {
        if (locked) {
            lockedFilters.put(info.filterType, info.infoName);
        } else {
            lockedFilters.remove(info.filterType);
        }
    }
}

/*
 * Items live in an EnumMap keyed by type, at most one per type. The setters reach them through
 * GetFilterItem, so setting any field creates the item first. ImageFilters.apply reads items
 * without creating them and treats a missing item as its defaults, so a new item changes nothing
 * until a field leaves its default. render copies the pixels out, filters them and returns a new
 * bitmap. thumbnail builds a throwaway state for one list entry.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.EnumMap;
import java.util.Map;

/**
 * The filter settings of one region (background or person). Items are made on demand with their
 * type's defaults; a state whose items are all at their defaults leaves the image unchanged.
 */
public class FilterState {
    public boolean isLockFilter;
    /**
     * Package-visible so ImageFilters can read items without creating them.
     */
    final Map<FilterType, FilterItem> items = new EnumMap<>(FilterType.class);

    public FilterItem GetFilterItem(FilterType type) {
        FilterItem item = items.get(type);
        if (item == null) {
            item = new FilterItem(type);
            items.put(type, item);
        }
        return item;
    }

    public void putFilterItem(FilterItem item) {
        // Replaces any item of the same type; the given object itself is stored, not a copy.
        items.put(item.filterType, item);
    }

    /**
     * Copies each item with FilterItem.copy so two states never share items or params arrays.
     * Items are cleared first, so other must be a different state, and null leaves every type at
     * its default.
     */
    public void FilterListReset(FilterState other) {
        items.clear();
        if (other != null) {
            for (FilterItem item : other.items.values()) {
                putFilterItem(item.copy());
            }
        }
    }

    public FilterState FilterListCopy() {
        FilterState copy = new FilterState();
        copy.isLockFilter = isLockFilter;
        copy.FilterListReset(this);
        return copy;
    }

    public void setFilterIntensityValue(float value, FilterType type) {
        GetFilterItem(type).value = value;
    }

    public void setLookupFilter(String source) {
        GetFilterItem(FilterType.FILTER_LOOKUP).source = source;
    }

    public void setLightLeakFilter(String source) {
        GetFilterItem(FilterType.LightLeak).source = source;
    }

    public void setDustFilter(String source) {
        GetFilterItem(FilterType.Grain).source = source;
    }

    public void setMaskFilter(String source) {
        GetFilterItem(FilterType.MASKILTER).source = source;
    }

    public void setGradientFilter(String source) {
        GetFilterItem(FilterType.Gradient).source = source;
    }

    public void setThreeDFilter(ThreeDFilterInfo info) {
        GetFilterItem(FilterType.ThreeD_Effect).source = info.filterSource;
    }

    public void setColorBlendColor(int red, int green, int blue) {
        // Packs an opaque colour: 255, 128, 0 gives 0xFFFF8000. Each part must be in 0..255, as
        // larger values spill into the next byte.
        GetFilterItem(FilterType.ColorBlend).color = 0xFF000000 | red << 16 | green << 8 | blue;
    }

    public void setColorBlendEnabled(boolean enabled) {
        GetFilterItem(FilterType.ColorBlend).enabled = enabled;
    }

    public Bitmap render(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // Holds all w×h pixels at once, four million ints for a 2000×2000 image, and src is only
        // read.
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        ImageFilters.apply(this, px, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** The list item's look on src (a grey square when src is null), picked as the editor picks it. */
    public static Bitmap thumbnail(BaseFilterInfo info, Bitmap src) {
        if (src == null) {
            // A 64×64 square of one grey when no photo is given.
            src = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            src.eraseColor(0xFF9A9A9A);
        }
        FilterState state = new FilterState();
        if (info instanceof CircleSurroundImageInfo) {
            // A ribbon entry is drawn, not filtered: the empty state returns an unchanged copy,
            // and the ring is centred with a half width of 0.4 of the shorter side, 38.4 on the
            // 96-pixel preview.
            Bitmap out = state.render(src);
            ImageFilters.surround(new Canvas(out), (CircleSurroundImageInfo) info,
                    out.getWidth() / 2f, out.getHeight() / 2f, Math.min(out.getWidth(), out.getHeight()) * 0.4f, 1);
            return out;
        }
        if (info instanceof BgNormalFilterInfo) {
            state.putFilterItem(((BgNormalFilterInfo) info).toFilterItem());
        } else if (info instanceof ColorBlendFilterInfo) {
            ColorBlendFilterInfo c = (ColorBlendFilterInfo) info;
            state.setColorBlendColor(c.getRed(), c.getGreen(), c.getBlue());
            state.setColorBlendEnabled(!c.blendReversed);
        } else if (info.filterType != null) {
            state.GetFilterItem(info.filterType).source = info.filterSource;
        }
        FilterItem item = state.GetFilterItem(info.filterType);
        // Types whose default is 0 would show nothing, so the thumbnail raises them to 1 for
        // colour blend and 0.5 otherwise. FILTER_NONE also gets 0.5, but apply never reads that
        // type, so its thumbnail is the plain image; LightLeak keeps its 0.6.
        if (item.value == 0) {
            item.value = info instanceof ColorBlendFilterInfo ? 1 : 0.5f;
        }
        return state.render(src);
    }
}

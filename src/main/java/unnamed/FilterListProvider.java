/*
 * Each getter builds new entry objects on every call. Entry lists come back as fixed-size
 * Arrays.asList lists, while the type lists are ArrayLists made by types. lock sets
 * LOCK_WATCHADVIDEO and a key on an entry, so locked entries can be built inline.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor's lists. Sources are described in ImageFilters. */
public class FilterListProvider {

    /**
     * Returns the same object it was given, so it can wrap a constructor call inside a list
     * literal.
     */
    private static <T extends BaseFilterInfo> T lock(T info, String key) {
        info.lockState = FilterLockState.LOCK_WATCHADVIDEO;
        info.lockKey = key;
        return info;
    }

    /**
     * The last string of each entry matches a case of ImageFilters.preset.
     */
    public static List<LookupFilterInfo> getLookupList() {
        return Arrays.asList(new LookupFilterInfo("Warm", "F1", "warm"), new LookupFilterInfo("Cool", "F2", "cool"),
                new LookupFilterInfo("Mono", "F3", "mono"), new LookupFilterInfo("Vivid", "F4", "vivid"),
                lock(new LookupFilterInfo("Sepia", "F5", "sepia"), "lookup_sepia"),
                lock(new LookupFilterInfo("Fade", "F6", "fade"), "lookup_fade"),
                lock(new LookupFilterInfo("Noir", "F7", "noir"), "lookup_noir"));
    }

    /**
     * The non-null sources are blur or preset names for ImageFilters.preset. None's null source
     * makes apply skip the background preset, and FilterListAdapter.updateBgFilterState never
     * matches it.
     */
    public static List<BgNormalFilterInfo> getBgFunctionListInfo() {
        return Arrays.asList(new BgNormalFilterInfo("None", null, 0, 1, 0),
                new BgNormalFilterInfo("Blur", "blur", 0, 1, 0.6f), new BgNormalFilterInfo("Mono", "mono", 0, 1, 1),
                new BgNormalFilterInfo("Dim", "dark", 0.2f, 1, 0.8f),
                lock(new BgNormalFilterInfo("Sepia", "sepia", 0, 1, 1), "bg_sepia"),
                lock(new BgNormalFilterInfo("Rose", "rose", 0, 0.8f, 0.8f), "bg_rose"));
    }

    /**
     * A source is a colour, then centre x and y as fractions of width and height, then a radius as
     * a fraction of the longer side: Sunset on a 1000×800 image centres at (100, 80) with radius
     * 900.
     */
    public static List<LightLeakFilterInfo> getLightLeakList() {
        return Arrays.asList(new LightLeakFilterInfo("Sunset", "ff7a1a,0.1,0.1,0.9"),
                new LightLeakFilterInfo("Pink", "ff4f9a,0.95,0.3,0.8"),
                lock(new LightLeakFilterInfo("Sun", "ffd84a,0.5,0,0.7"), "leak_sun"));
    }

    /**
     * g draws grain and d draws specks, and the number seeds the Random, so an entry draws the
     * same pattern each time.
     */
    public static List<DustFilterInfo> getDustList() {
        return Arrays.asList(new DustFilterInfo("Grain", "g,7"), new DustFilterInfo("Dust", "d,11"),
                lock(new DustFilterInfo("Old film", "d,29"), "dust_film"));
    }

    /**
     * Mixes gradient and colour-blend entries, hence the BaseFilterInfo element type.
     */
    public static List<BaseFilterInfo> getGradientList() {
        return Arrays.asList(new GradientFilterInfo("Dusk", "3a2a8c,ff8c40"), new GradientFilterInfo("Sea", "20a0c0,f0e070"),
                lock(new GradientFilterInfo("Candy", "ff60b0,60c0ff"), "gradient_candy"),
                new ColorBlendFilterInfo("Peach", 0xFFFFC49A, false), new ColorBlendFilterInfo("Mint", 0xFFA8F0C8, false),
                new ColorBlendFilterInfo("No color", 0xFFFFFFFF, true));
    }

    /**
     * Each source is the inner and outer radius, where 1 is a corner, then the colour: Lomo starts
     * blending toward its colour at 0.3 of the centre-to-corner distance.
     */
    public static List<MaskFilterInfo> getMaskList() {
        return Arrays.asList(new MaskFilterInfo("Lomo", "0.3,1,000000"), new MaskFilterInfo("Soft", "0.5,1.1,000000"),
                lock(new MaskFilterInfo("Dream", "0.35,1,ffffff"), "mask_dream"));
    }

    /**
     * Offsets are fractions of the width, scaled by twice the value: Shift at value 0.5 on a
     * 1000-wide image moves red and blue 10 pixels each way.
     */
    public static List<ThreeDFilterInfo> getThreeDList() {
        return Arrays.asList(new ThreeDFilterInfo("Shift", "0.01,0"), new ThreeDFilterInfo("Drop", "0.006,0.006"),
                lock(new ThreeDFilterInfo("Wide", "0.02,0"), "threed_wide"));
    }

    public static List<CircleSurroundImageInfo> getRibbonList() {
        return Arrays.asList(new CircleSurroundImageInfo("Ring", 0, 0xFFFFD24A), new CircleSurroundImageInfo("Double", 1, 0xFFFFFFFF),
                new CircleSurroundImageInfo("Bubbles", 2, 0xFF7FE0FF),
                lock(new CircleSurroundImageInfo("Dashes", 3, 0xFFFF6FA8), "ribbon_dashes"));
    }

    public static List<FilterTypeInfo> getBgTextureTypeList() {
        return types(FilterType.FILTER_NONE, FilterType.FILTER_LOOKUP, FilterType.LightLeak, FilterType.Grain,
                FilterType.Gradient, FilterType.MASKILTER, FilterType.ThreeD_Effect);
    }

    /**
     * The background list without MASKILTER.
     */
    public static List<FilterTypeInfo> getPeopleTextureTypeList() {
        return types(FilterType.FILTER_NONE, FilterType.FILTER_LOOKUP, FilterType.LightLeak, FilterType.Grain,
                FilterType.Gradient, FilterType.ThreeD_Effect);
    }

    public static List<FilterTypeInfo> getAdjustTypeList() {
        List<FilterTypeInfo> list = types(FilterType.EXPOSURE, FilterType.BRIGHTNESS, FilterType.CONTRAST, FilterType.HUE,
                FilterType.BLUR, FilterType.SHARPEN, FilterType.VIGNETTE, FilterType.COLORLEVEL, FilterType.COLORBALANCE,
                FilterType.WHITEBALNACE, FilterType.COLORM, FilterType.HSL, FilterType.HSV, FilterType.Shadowhighlight,
                FilterType.HAZE);
        // Indices 11 to 14 are HSL, HSV, Shadowhighlight and HAZE, locked under keys built from
        // their lower-cased names, such as adjust_hsl. Reordering the types above changes which
        // tools get locked.
        for (FilterTypeInfo info : list.subList(11, 15)) {
            lock(info, "adjust_" + info.filterType.name().toLowerCase());
        }
        return list;
    }

    /**
     * One new entry per type, in the order given.
     */
    private static List<FilterTypeInfo> types(FilterType... types) {
        List<FilterTypeInfo> list = new ArrayList<>();
        for (FilterType t : types) {
            list.add(new FilterTypeInfo(t));
        }
        return list;
    }
}

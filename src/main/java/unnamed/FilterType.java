/*
 * FilterItem's constructor copies min, max and def and takes every third float of params as a
 * slider default. ImageFilters.val falls back to def when a state has no item. The adjust types'
 * name() also builds their lock keys in FilterListProvider, so renaming a constant changes its
 * key.
 */
package unnamed;

/**
 * Filter kinds of the editor. Each has the range of its value (min, max, default: the default
 * leaves the image unchanged) and, for adjust tools with several sliders, (min, max, default)
 * triples of its params.
 */
public enum FilterType {
    FILTER_NONE("None", 0, 1, 0),
    /**
     * A default of 1 means full strength once a source is set; with no source apply skips it.
     */
    FILTER_LOOKUP("Filter", 0, 1, 1),
    OTHERCONFIG("Background", 0, 1, 0),
    RIBBON("Ribbon", 0, 1, 1),
    LightLeak("Light leak", 0, 1, 0.6f),
    Grain("Dust", 0, 1, 0.5f),
    ThreeD_Effect("3D", 0, 1, 0),
    Gradient("Gradient", 0, 1, 0),
    MASKILTER("Lomo", 0, 1, 0),
    ColorBlend("Color", 0, 1, 0),
    /**
     * Exposure is used as a power of two, so -2..2 scales channels from a quarter to four times.
     */
    EXPOSURE("Exposure", -2, 2, 0),
    BRIGHTNESS("Brightness", -1, 1, 0),
    CONTRAST("Contrast", 0, 2, 1),
    HUE("Hue", -180, 180, 0),
    BLUR("Blur", 0, 1, 0),
    SHARPEN("Sharpen", 0, 1, 0),
    VIGNETTE("Vignette", 0, 1, 0),
    // black point, white point, gamma
    COLORLEVEL("Levels", 0, 1, 0, 0, 0.5f, 0, 0.5f, 1, 1, 0.2f, 5, 1),
    // red, green, blue offsets
    COLORBALANCE("Color balance", 0, 1, 0, -1, 1, 0, -1, 1, 0, -1, 1, 0),
    // temperature, tint
    WHITEBALNACE("White balance", 0, 1, 0, -1, 1, 0, -1, 1, 0),
    // red, green, blue factors
    COLORM("Color multiply", 0, 1, 0, 0, 2, 1, 0, 2, 1, 0, 2, 1),
    // hue, saturation, lightness
    HSL("HSL", 0, 1, 0, -180, 180, 0, -1, 1, 0, -1, 1, 0),
    // hue, saturation, value
    HSV("HSV", 0, 1, 0, -180, 180, 0, -1, 1, 0, -1, 1, 0),
    // shadows, highlights
    Shadowhighlight("Shadows/highlights", 0, 1, 0, -1, 1, 0, -1, 1, 0),
    /**
     * The range keeps apply's 1 / (1 - value) finite and positive.
     */
    HAZE("Haze", -0.5f, 0.5f, 0);

    public final String title;
    public final float min, max, def;
    public final float[] params;

    /**
     * params must hold whole triples, and its length over three is the number of sliders.
     */
    FilterType(String title, float min, float max, float def, float... params) {
        this.title = title;
        this.min = min;
        this.max = max;
        this.def = def;
        this.params = params;
    }

    public String getCurString() {
        return title;
    }
}

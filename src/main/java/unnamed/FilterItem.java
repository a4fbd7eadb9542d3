/*
 * Built from a FilterType's ranges and duplicated through copy whenever FilterState copies a
 * state.
 */
package unnamed;

/**
 * One filter setting of a FilterState. Types without params use value; types with params
 * (FilterType.params holds their min, max, default triples) use params.
 */
public class FilterItem implements Cloneable {
    public FilterType filterType;
    public float value, minValue, maxValue, defaultValue, stepValue;
    // lookup preset, background effect or texture description
    public String source;
    // colour blend
    public int color = 0xFFFFFFFF;
    public boolean enabled;
    public float[] params;

    public FilterItem(FilterType type) {
        filterType = type;
        value = defaultValue = type.def;
        minValue = type.min;
        maxValue = type.max;
        // One hundredth of the range, so HUE (-180..180) steps by 3.6.
        stepValue = (type.max - type.min) / 100;
        // Every third float of a type's params is a default: COLORLEVEL's nine floats give [0, 1,
        // 1], and types without params get an empty array.
        params = new float[type.params.length / 3];
        for (int i = 0; i < params.length; i++) {
            params[i] = type.params[i * 3 + 2];
        }
    }

    public FilterItem copy() {
        try {
            FilterItem c = (FilterItem) clone();
            // clone is shallow, so without cloning params the copy and the original would share
            // one array and a slider change would reach both.
            c.params = params.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

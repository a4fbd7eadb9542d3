/*
 * A background effect item that is always typed OTHERCONFIG.
 */
package unnamed;

/** A background effect (filterSource: a lookup preset or "blur") with its intensity range. */
public class BgNormalFilterInfo extends BaseFilterInfo {
    public float intensity, minIntensity, maxIntensity;

    public BgNormalFilterInfo(String name, String source, float min, float max, float intensity) {
        super(name, FilterType.OTHERCONFIG, source);
        this.minIntensity = min;
        this.maxIntensity = max;
        this.intensity = intensity;
    }

    /**
     * Builds a fresh FilterItem on every call, with its default set to the minimum. For min 0, max
     * 1 and intensity 0.6, the item gets value 0.6, default 0 and range 0 to 1.
     */
    public FilterItem toFilterItem() {
        FilterItem item = new FilterItem(FilterType.OTHERCONFIG);
        item.source = filterSource;
        item.value = intensity;
        item.minValue = item.defaultValue = minIntensity;
        item.maxValue = maxIntensity;
        return item;
    }
}

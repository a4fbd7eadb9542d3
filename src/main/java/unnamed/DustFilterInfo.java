/*
 * A Grain-type list entry whose source is read by ImageFilters.dust.
 */
package unnamed;

public class DustFilterInfo extends BaseFilterInfo {
    public DustFilterInfo(String name, String source) {
        super(name, FilterType.Grain, source);
    }
}

/*
 * Fixes the type to FilterType.FILTER_LOOKUP and adds shortName, kept as given beside the
 * BaseFilterInfo name.
 */
package unnamed;

public class LookupFilterInfo extends BaseFilterInfo {
    public String shortName;

    public LookupFilterInfo(String name, String shortName, String source) {
        super(name, FilterType.FILTER_LOOKUP, source);
        this.shortName = shortName;
    }
}

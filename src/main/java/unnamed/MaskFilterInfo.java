/*
 * Fixes the BaseFilterInfo type to FilterType.MASKILTER; name and source pass through unchanged.
 */
package unnamed;

public class MaskFilterInfo extends BaseFilterInfo {
    public MaskFilterInfo(String name, String source) {
        super(name, FilterType.MASKILTER, source);
    }
}

/*
 * Fixes the BaseFilterInfo type to FilterType.LightLeak; name and source pass through unchanged.
 */
package unnamed;

public class LightLeakFilterInfo extends BaseFilterInfo {
    public LightLeakFilterInfo(String name, String source) {
        super(name, FilterType.LightLeak, source);
    }
}

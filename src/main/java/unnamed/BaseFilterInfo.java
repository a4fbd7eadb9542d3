/*
 * Holds an item's name, type and source. The lock state starts as UNLOCK, and lockKey stays null
 * until something sets it.
 */
package unnamed;

/**
 * An item of the editor's lists. filterSource describes the look (a lookup preset, a background
 * effect or a texture: see ImageFilters).
 */
public class BaseFilterInfo {
    public String infoName;
    public FilterType filterType;
    public FilterLockState lockState = FilterLockState.UNLOCK;
    public String lockKey;
    public String filterSource;

    public BaseFilterInfo(String infoName, FilterType filterType, String filterSource) {
        this.infoName = infoName;
        this.filterType = filterType;
        this.filterSource = filterSource;
    }
}

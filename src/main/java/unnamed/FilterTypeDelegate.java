/*
 * Gets the tapped entry of a type list, such as a FilterTypeInfo.
 */
package unnamed;

// Taps in a filter type list.
public interface FilterTypeDelegate {
    void onFilterTypeClick(BaseFilterInfo filter);
}

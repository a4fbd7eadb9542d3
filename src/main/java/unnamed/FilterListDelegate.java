/*
 * FilterListAdapter.performItemClick makes exactly one of these calls per tap.
 */
package unnamed;

// Taps in a filter list: a new item, or the item that is already selected.
public interface FilterListDelegate {
    void onFilterItemClick(BaseFilterInfo info, int position);

    void onExtraFunctionClick();
}

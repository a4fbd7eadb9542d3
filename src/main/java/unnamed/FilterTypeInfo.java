/*
 * Names the entry by its type's title and leaves the source null.
 */
package unnamed;

/** An entry of the texture and adjust type lists. */
public class FilterTypeInfo extends BaseFilterInfo {
    public FilterTypeInfo(FilterType type) {
        super(type.title, type, null);
    }
}

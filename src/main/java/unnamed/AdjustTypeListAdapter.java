/*
 * Adds nothing to TextureTypeListAdapter; the list goes straight to the parent constructor.
 */
package unnamed;

import java.util.List;

// The list of adjust tools: a type list like the texture types.
public class AdjustTypeListAdapter extends TextureTypeListAdapter {
    public AdjustTypeListAdapter(List<FilterTypeInfo> list) {
        super(list);
    }
}

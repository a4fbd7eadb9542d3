/*
 * Layout manager that keeps the given orientation and passes each smooth-scroll request to the
 * list's scrollToItem with the target position and true.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

// Linear list layout whose smooth scroll brings the item to the centre.
public class CenterLinearManager extends RecyclerView.LayoutManager {
    public CenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.scrollToItem(position, true);
    }
}

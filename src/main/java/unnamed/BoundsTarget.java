/*
 * A one-method interface for handing a drawing rectangle to a view.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A view that draws inside bounds set from outside.
 */
public interface BoundsTarget {
    void setDrawBounds(RectF bounds);
}

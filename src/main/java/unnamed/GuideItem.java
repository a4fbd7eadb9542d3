/*
 * A holder that Guide reads when showing the step: clickIds are the buttons that advance, binder
 * fills the inflated layout, and enter and exit animate it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

// Stands in for the newbie-guide library's page: the view to highlight and the layout shown beside it.
public class GuideItem {
    public View highlight;
    public int layoutRes;
    public int[] clickIds;
    public GuideViewBinder binder;
    public Animation enter, exit;

    public static GuideItem create() {
        return new GuideItem();
    }

    // Every highlight is drawn as a circle, the only shape there is.
    public void setHighlight(View view, Highlight.Shape shape) {
        highlight = view;
    }

    /**
     * With no ids, only a tap on the overlay of a cancelable guide moves on.
     */
    public void setLayout(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
    }

    public void setBinder(GuideViewBinder binder) {
        this.binder = binder;
    }

    public void setEnterAnimation(Animation enter) {
        this.enter = enter;
    }

    public void setExitAnimation(Animation exit) {
        this.exit = exit;
    }
}

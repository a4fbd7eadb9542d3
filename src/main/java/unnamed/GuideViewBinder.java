/*
 * Called after the step's layout is added, before its enter animation starts.
 */
package unnamed;

import android.view.View;

// Stands in for the newbie-guide library's listener that fills a step's inflated view.
public interface GuideViewBinder {
    void onShow(View view, GuideInfo guide);
}

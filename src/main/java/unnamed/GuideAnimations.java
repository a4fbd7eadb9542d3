/*
 * slideIn starts the view offset sideways and animates both offsets to zero. slideOut moves it
 * down, then hides it and clears its vertical offset for the next show.
 */
package unnamed;

import android.view.View;

// Slides the guide banner in sideways and out downwards.
public class GuideAnimations {
    public static void slideIn(View view, int distance) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationX(distance);
        view.animate().translationX(0).translationY(0);
    }

    public static void slideOut(View view, int distance) {
        view.animate().translationY(distance).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setTranslationY(0);
        });
    }
}

package unnamed;

import android.view.View;

// Shows and hides views at once; fadeOut fades the view and then makes it GONE.
public class ViewAnimUtils {
    public static void show(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(View.GONE);
    }

    public static void fadeOut(final View view, long duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                hide(view);
            }
        });
    }
}

/*
 * show adds one full-screen overlay to the activity's content view, then showStep puts step 0's
 * layout into it. next removes that layout and either shows the next step or removes the overlay.
 * step indexes items and is read both by showStep and by every overlay draw for the hole.
 * callback, stepListener and each item's binder and animations are called without null checks, so
 * all must be set, and items must hold at least one step, before show.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// Stands in for the newbie-guide library: a dimmed layer over the screen with a clear circle round one view per step; it shows every time it is asked.
public class Guide implements GuideInfo {
    private final Activity activity;
    private final List<GuideItem> items = new ArrayList<>();
    private boolean cancelable;
    private GuideStepCallback stepListener;
    private GuideCallback callback;
    private FrameLayout overlay;
    private View stepView;
    private int step;

    private Guide(Activity activity) {
        this.activity = activity;
    }

    public static Guide create(Activity activity) {
        return new Guide(activity);
    }

    // The name only keys the record of guides already shown, which this guide does not keep.
    public void setName(String name) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setStepListener(GuideStepCallback stepListener) {
        this.stepListener = stepListener;
    }

    public void addItem(GuideItem item) {
        items.add(item);
    }

    public void addCallback(GuideCallback callback) {
        this.callback = callback;
    }

    public void show() {
        overlay = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // Read at draw time: the first guide is asked for before the screen is laid out.
                View v = items.get(step).highlight;
                // Both locations are in window coordinates, so subtracting the overlay's own gives
                // the view's centre inside the overlay; the radius is 0.6 of the longer side, 60
                // for a 100×40 view.
                int[] at = new int[2], own = new int[2];
                v.getLocationInWindow(at);
                getLocationInWindow(own);
                Path hole = new Path();
                hole.addCircle(at[0] - own[0] + v.getWidth() / 2f, at[1] - own[1] + v.getHeight() / 2f,
                        Math.max(v.getWidth(), v.getHeight()) * 0.6f, Path.Direction.CW);
                canvas.save();
                // Canvas.clipOutPath needs API 26. Everything but the hole is dimmed, and the
                // children then draw unclipped on top.
                canvas.clipOutPath(hole);
                canvas.drawColor(0xB0000000);
                canvas.restore();
                super.dispatchDraw(canvas);
            }
        };
        // Setting a listener makes the overlay clickable, so it takes every tap that misses the
        // step's buttons and nothing underneath receives it; those taps advance only when
        // cancelable.
        overlay.setOnClickListener(v -> {
            if (cancelable) {
                next();
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // onShow runs before the first step's view is added.
        callback.onShow(this);
        showStep();
    }

    private void showStep() {
        GuideItem item = items.get(step);
        stepView = LayoutInflater.from(activity).inflate(item.layoutRes, overlay, false);
        // Each listed id must exist in the step's layout, or findViewById returns null here. These
        // buttons advance whether or not the guide is cancelable.
        for (int id : item.clickIds) {
            stepView.findViewById(id).setOnClickListener(v -> next());
        }
        overlay.addView(stepView);
        item.binder.onShow(stepView, this);
        stepView.startAnimation(item.enter);
        stepListener.onStep(step);
    }

    private void next() {
        // The old step fades out while the next one comes in.
        stepView.startAnimation(items.get(step).exit);
        overlay.removeView(stepView);
        // After the last step the overlay leaves the screen, so dispatchDraw never reads items
        // past its end.
        if (++step < items.size()) {
            showStep();
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        callback.onDismiss(this);
    }
}

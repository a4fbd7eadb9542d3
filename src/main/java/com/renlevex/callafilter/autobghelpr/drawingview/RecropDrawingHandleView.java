/*
 * Toolbar for redrawing the mask: it switches the listener's DoodleView between brush and eraser
 * and forwards save to the listener. The listener is read with no null check on every click, so
 * setListener must be called before the buttons are used. The brush button starts out selected.
 */
package com.renlevex.callafilter.autobghelpr.drawingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renlevex.callafilter.R;

import unnamed.DoodleView;
import unnamed.Pen;

/**
 * Bottom bar of the mask re-draw screen: brush, eraser and save.
 */
public class RecropDrawingHandleView extends LinearLayout {
    public interface Listener {
        DoodleView getDoodleView();

        void saveAndFinish();
    }

    private Listener listener;
    private View pen;
    private View eraser;

    public RecropDrawingHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pen = findViewById(R.id.pen);
        eraser = findViewById(R.id.eraser);
        pen.setSelected(true);
        pen.setOnClickListener(v -> choose(Pen.BRUSH));
        eraser.setOnClickListener(v -> choose(Pen.ERASER_New));
        // Saving and finishing are left entirely to the listener.
        findViewById(R.id.savebutton).setOnClickListener(v -> listener.saveAndFinish());
    }

    private void choose(Pen chosen) {
        // The pen is switched first; then exactly one of the two buttons is marked selected.
        listener.getDoodleView().setPen(chosen);
        pen.setSelected(chosen == Pen.BRUSH);
        eraser.setSelected(chosen == Pen.ERASER_New);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The bar has no pop-up panel to fold away while drawing, so it stays as it is.
    public void hide() {
    }
}

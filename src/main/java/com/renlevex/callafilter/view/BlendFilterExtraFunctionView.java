/*
 * Row holding a name, an intensity bar and a close label. showFilterName loads the range and value
 * of the item that the delegate's GetRenderStruct type selects in the delegate's getFilterState,
 * then shows the row. Each seek step writes item.value and calls UpdateRenderStruct. setDelegate
 * must come before showFilterName or any drag, since both read the delegate without a check.
 * getGLSurfaceView is never called here.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevex.callafilter.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import unnamed.DisplayUtils;
import unnamed.FilterItem;
import unnamed.FilterState;
import unnamed.FilterType;

/**
 * The panel of a picked texture: its name, an intensity bar on the delegate's state item of the
 * delegate's type, and a close button.
 */
public class BlendFilterExtraFunctionView extends LinearLayout {
    public interface Delegate {
        GLSurfaceView getGLSurfaceView();

        FilterType GetRenderStruct();

        FilterState getFilterState();

        void UpdateRenderStruct();
    }

    public final TextView nameView;
    public final TwoLineSeekBar seekBar;
    private Delegate delegate;

    public BlendFilterExtraFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtils.dpToPx(getContext(), 12);
        nameView = new TextView(context);
        nameView.setTextColor(0xFFDADCE0);
        nameView.setPadding(pad, 0, 0, 0);
        addView(nameView);
        seekBar = new TwoLineSeekBar(context);
        seekBar.setPadding(pad, 0, pad, 0);
        addView(seekBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView close = new TextView(context);
        close.setText(R.string.editor_close);
        close.setTextColor(0xFFDADCE0);
        close.setPadding(pad, 0, pad, 0);
        // Closing only hides the row; the item keeps its last value.
        close.setOnClickListener(v -> setVisibility(GONE));
        addView(close);
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStarted() {
            }

            @Override
            public void onSeekChanged(float value, float lastValue) {
                // The item is looked up again on each step, so the bar edits whichever type the
                // delegate reports at that moment.
                delegate.getFilterState().GetFilterItem(delegate.GetRenderStruct()).value = value;
                delegate.UpdateRenderStruct();
            }

            @Override
            public void onSeekStopped(float value, float lastValue) {
                // Release repeats the final write and re-render.
                onSeekChanged(value, lastValue);
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void showFilterName(String name) {
        nameView.setText(name);
        FilterItem item = delegate.getFilterState().GetFilterItem(delegate.GetRenderStruct());
        // The range is set before the value, so setValue snaps and clamps against the item's own
        // range.
        seekBar.setValueRange(item.minValue, item.maxValue, item.defaultValue, item.stepValue);
        seekBar.setValue(item.value);
        setVisibility(VISIBLE);
    }
}

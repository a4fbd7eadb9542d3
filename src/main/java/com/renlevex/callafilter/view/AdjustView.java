/*
 * Edits the delegate's FilterState item for one FilterType with a seek bar. Types listed in LABELS
 * have several parameters: each gets a button, and the bar edits params[param] over a range read
 * from type.params. Other types edit item.value over the item's own range. Every seek step writes
 * the item, then calls onFilterChanged and onProgressTextChange on the delegate. setFilterDelegate
 * must come before updateCollectionBtnState or any seek, since both read the delegate without a
 * check.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevex.callafilter.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import java.text.DecimalFormat;
import java.util.EnumMap;

import unnamed.DisplayUtils;
import unnamed.FilterItem;
import unnamed.FilterType;
import unnamed.ImageFilterDelegate;

/**
 * An adjust tool (its type in android:tag, or set by setCurrentFilterInfo): one button per
 * parameter of the type and a seek bar on the active state's item. A change writes the item,
 * re-renders and shows the value.
 */
public class AdjustView extends LinearLayout {
    // button labels of the multi-parameter types, in FilterType.params order
    static final EnumMap<FilterType, int[]> LABELS = new EnumMap<>(FilterType.class);

    static {
        // Label i names params[i] and the range triple starting at type.params[i * 3].
        int[] rgb = {R.string.param_red, R.string.param_green, R.string.param_blue};
        LABELS.put(FilterType.COLORLEVEL, new int[]{R.string.param_black, R.string.param_white, R.string.param_gamma});
        LABELS.put(FilterType.COLORBALANCE, rgb);
        LABELS.put(FilterType.COLORM, rgb);
        LABELS.put(FilterType.WHITEBALNACE, new int[]{R.string.param_temperature, R.string.param_tint});
        LABELS.put(FilterType.HSL, new int[]{R.string.param_hue, R.string.param_saturation, R.string.param_lightness});
        LABELS.put(FilterType.HSV, new int[]{R.string.param_hue, R.string.param_saturation, R.string.param_value});
        LABELS.put(FilterType.Shadowhighlight, new int[]{R.string.param_shadows, R.string.param_highlights});
    }

    public FilterType type;
    public int param;
    public final LinearLayout buttons;
    public final TwoLineSeekBar seekBar;
    private ImageFilterDelegate delegate;

    public AdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // valueOf throws unless the tag text is exactly a FilterType constant name.
        if (getTag() != null) type = FilterType.valueOf(getTag().toString());
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        addView(buttons, LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 32));
        seekBar = new TwoLineSeekBar(context);
        seekBar.setPadding(DisplayUtils.dpToPx(context, 16), 0, DisplayUtils.dpToPx(context, 16), 0);
        addView(seekBar, LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 40));
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStarted() {
            }

            @Override
            public void onSeekChanged(float value, float lastValue) {
                write(value, true);
            }

            @Override
            public void onSeekStopped(float value, float lastValue) {
                write(value, false);
            }
        });
    }

    public void setFilterDelegate(ImageFilterDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCurrentFilterInfo(FilterType type) {
        this.type = type;
        // Going back to the first parameter keeps param in range when the new type has fewer
        // parameters.
        param = 0;
        updateCollectionBtnState();
    }

    // rebuilds the parameter buttons and binds the seek bar to the selected parameter
    public void updateCollectionBtnState() {
        int[] labels = LABELS.get(type);
        // The buttons are rebuilt on each call; types without labels hide the row.
        buttons.removeAllViews();
        buttons.setVisibility(labels == null ? GONE : VISIBLE);
        for (int i = 0; labels != null && i < labels.length; i++) {
            TextView button = new TextView(getContext());
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(seekBar.getPaddingLeft(), 0, seekBar.getPaddingLeft(), 0);
            button.setTextColor(getResources().getColorStateList(R.color.editor_button_text, null));
            button.setSelected(i == param);
            final int k = i;
            button.setOnClickListener(v -> {
                // Rebuilding moves the selection and rebinds the bar to the chosen parameter.
                param = k;
                updateCollectionBtnState();
            });
            buttons.addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        FilterItem item = delegate.getFilterState().GetFilterItem(type);
        if (labels != null) {
            float[] p = type.params;
            // Each parameter has a (min, max, default) triple; the step is 1/100 of the span, so a
            // 0 to 255 range steps by 2.55.
            seekBar.setValueRange(p[param * 3], p[param * 3 + 1], p[param * 3 + 2], (p[param * 3 + 1] - p[param * 3]) / 100);
            // The value is set after the range, because setValueRange snaps the old value into the
            // new range.
            seekBar.setValue(item.params[param]);
        } else {
            seekBar.setValueRange(item.minValue, item.maxValue, item.defaultValue, item.stepValue);
            seekBar.setValue(item.value);
        }
    }

    void write(float value, boolean changing) {
        FilterItem item = delegate.getFilterState().GetFilterItem(type);
        // Follows the same LABELS test as updateCollectionBtnState, so the field written is the
        // one the bar shows.
        if (LABELS.containsKey(type)) item.params[param] = value;
        else item.value = value;
        delegate.onFilterChanged();
        // The value is shown with two decimals, so 1.5 becomes "1.50". changing is true while
        // dragging and false on release.
        delegate.onProgressTextChange(new DecimalFormat("##0.00").format(value), changing);
    }
}

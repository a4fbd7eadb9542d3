/*
 * Adds no behaviour to TextView; it defines only the two-argument constructor that layout
 * inflation uses.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// Bottom bar button of the editor; its text and background follow the selected state.
public class AnimateButton extends TextView {
    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

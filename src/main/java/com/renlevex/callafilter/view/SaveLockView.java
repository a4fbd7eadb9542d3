/*
 * Empty view whose setVisibility turns a VISIBLE request into GONE while
 * NetworkUtils.isNetworkConnected reports true, and passes every other value through unchanged.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NetworkUtils;

/**
 * The lock badge over the save button; a purchase keeps it hidden.
 */
public class SaveLockView extends View {
    public SaveLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == VISIBLE && NetworkUtils.isNetworkConnected(getContext()) ? GONE : visibility);
    }
}

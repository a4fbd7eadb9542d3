/*
 * Horizontal list on CenterLinearManager whose adapter is built from
 * FilterListProvider.getRibbonList() when the field is created, before the constructor runs;
 * setDelegate forwards the delegate to that adapter.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import galdevio.camera.com.commonlib.CenterLinearManager;

import unnamed.FilterListAdapter;
import unnamed.FilterListDelegate;
import unnamed.FilterListProvider;

// The ribbon panel: a horizontal list of the ribbons drawn around the person.
public class RibbonListView extends RecyclerView {
    public final FilterListAdapter ribbonAdapter = new FilterListAdapter(FilterListProvider.getRibbonList(), true);

    public RibbonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CenterLinearManager(context, HORIZONTAL, false));
        setAdapter(ribbonAdapter);
    }

    public void setDelegate(FilterListDelegate delegate) {
        ribbonAdapter.setDelegate(delegate);
    }
}

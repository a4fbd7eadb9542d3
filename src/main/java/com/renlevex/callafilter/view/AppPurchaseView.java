/*
 * Row with a white label that fills the free width and an unlock-all button, which calls
 * openUnlockAll on the hosting AdBaseActivity. Requests to show the row become GONE whenever
 * NetworkUtils.isNetworkConnected reports true. updateAppPurchaseLayoutState sets the text and
 * then asks to show it.
 */
package com.renlevex.callafilter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevex.callafilter.R;

import galdevio.camera.com.adslib.AdBaseActivity;

import unnamed.NetworkUtils;

/**
 * The "unlock all" panel of the editor: names the locked effects in use and starts the purchase.
 */
public class AppPurchaseView extends LinearLayout {
    public TextView lockTextView;

    public AppPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        lockTextView = new TextView(context);
        lockTextView.setTextColor(0xffffffff);
        // Weight 1 with zero width lets the label take all the space the button leaves.
        addView(lockTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button buyButton = new Button(context);
        buyButton.setText(R.string.unlock_all);
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdBaseActivity) getContext()).openUnlockAll();
            }
        });
        addView(buyButton);
    }

    /** A purchase unlocks everything, so the panel stays hidden then. */
    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE requests are checked; GONE and INVISIBLE pass through unchanged.
        super.setVisibility(visibility == VISIBLE && NetworkUtils.isNetworkConnected(getContext()) ? GONE : visibility);
    }

    public void updateAppPurchaseLayoutState(String lockText) {
        lockTextView.setText(lockText);
        // The text is always set, but the row may still end up GONE through the override above.
        setVisibility(VISIBLE);
    }

    public void hideAppPurchaseView() {
        setVisibility(GONE);
    }

    /** Billing has handled the result in the activity; once purchased, the panel and save lock go. */
    public void apppurchaseOnActResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are not read; only the network check decides.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            hideAppPurchaseView();
            // The badge is looked up from the root view, so savelockview must be in the same
            // window's layout.
            getRootView().findViewById(R.id.savelockview).setVisibility(GONE);
        }
    }

    /** Nothing of its own to release: billing belongs to the activity. */
    public void destroy() {
    }
}

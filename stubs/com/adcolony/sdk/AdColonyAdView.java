// Stands in for the AdColony SDK (banner view; never filled here).
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {

    public AdColonyAdView(Context context) {
        super(context);
    }
}

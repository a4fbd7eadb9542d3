// Stands in for the MaterialPreferences library's row with an icon (android:icon) on the right.
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialRightIconPreference extends MaterialStandardPreference {
    public MaterialRightIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.icon});
        icon.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(icon);
    }
}

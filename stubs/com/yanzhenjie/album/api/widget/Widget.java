// Stands in for the album library's UI style (the colour its loading dialog uses).
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

public class Widget {
    public static Widget getDefaultWidget(Context context) {
        return new Widget();
    }

    /** Accent colour of the album screens and of the loading dialog's spinner. */
    public int getToolBarColor() {
        return Color.parseColor("#3F51B5");
    }
}

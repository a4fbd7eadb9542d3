// Stands in for XPopup's popup base: shows itself (or what a subclass sets) in a dialog.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public boolean darkTheme;
    public boolean hasBlur;
    public AlertDialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected void onCreate(AlertDialog.Builder builder) {
        builder.setView(this);
    }

    public BasePopupView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), darkTheme
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        onCreate(builder);
        dialog = builder.show();
        if (hasBlur) {
            dialog.getWindow().setDimAmount(0.9f);
        }
        return this;
    }
}

// Stands in for XPopup's confirm popup: title, content, Cancel and OK.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.OnCancelListener;
import unnamed.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    public final CharSequence title;
    public final CharSequence content;
    public final CharSequence cancelText;
    public final CharSequence confirmText;
    public final OnConfirmListener confirmListener;
    public final OnCancelListener cancelListener;
    public final boolean hideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected void onCreate(AlertDialog.Builder builder) {
        // Built here as a platform AlertDialog, not as XPopup's own popup layout, so the look
        // follows the platform dialog theme.
        builder.setTitle(title).setMessage(content).setPositiveButton(confirmText, (d, which) -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        if (!hideCancel) {
            builder.setNegativeButton(cancelText, (d, which) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
    }
}

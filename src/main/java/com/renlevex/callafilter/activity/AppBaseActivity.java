/*
 * Base screen that lazily creates a single loading dialog, starts the ads manager on creation, and
 * applies white status and navigation bars with light status icons whenever a layout resource is
 * set.
 */
package com.renlevex.callafilter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.yanzhenjie.album.api.widget.Widget;

import unnamed.AdsManager;
import unnamed.LoadingDialog;
import unnamed.WindowStyler;

import galdevio.camera.com.adslib.AdBaseActivity;

public class AppBaseActivity extends AdBaseActivity {
    public LoadingDialog loadingDialog;

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    public void dismissLoading() {
        try {
            // A null check keeps this a no-op before showLoading was ever called; other errors are
            // only printed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        // The dialog is built once and reused, so its content is set only on the first call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            //设置显示的dialog的内容
            loadingDialog.setContent(Widget.getDefaultWidget(this));
        }
        // Repeated calls while it is visible do not show it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showProgress(String msg) {
        super.showProgress(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdsManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed first, while the activity is still alive, then the parent teardown
        // runs.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Styling runs after the layout is set, so every subclass that calls setContentView(int)
        // gets it; any failure is only printed.
        try {
            WindowStyler.setStatusBarColor(this, Color.WHITE);
            WindowStyler.setNavigationBarColor(this, Color.WHITE);
            WindowStyler.setLightStatusBar(this, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Settings screen that shows the installed version and wires buttons to close the screen, share a
 * download message, open the rate page, open the privacy policy, and call helpers for notification
 * and permission settings. Each action is set up once in onCreate, and most run only when tapped.
 * Failures while reading the version or sharing are printed, not shown to the user.
 */
package com.renlevex.callafilter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlevex.callafilter.R;
import com.yarolegovich.mp.MaterialRightIconPreference;
import com.yarolegovich.mp.MaterialStandardPreference;

import unnamed.AppInfo;
import unnamed.NotificationHelper;
import unnamed.ShareUtil;
import unnamed.UrlOpener;
import unnamed.ViewTinter;

public class AppConfigsActivity extends AppBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the parent's override, so the white bar styling is applied here as
        // well.
        setContentView(R.layout.activity_setting_config);

        ImageView imageView = this.findViewById(R.id.closebutton);
        // The close icon is tinted with a color resource before the click handler is attached.
        ViewTinter.tint(this, imageView, R.color.bgcolor_gray_depth);

        imageView.setOnClickListener(v -> {
            AppConfigsActivity.this.finish();
        });

        MaterialStandardPreference materialStandardPreference = this.findViewById(R.id.currentversion);
        try {
            // Flags 0 ask only for basic package info of this app. If the name is not found, the
            // title keeps whatever the layout set.
            String versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;

            materialStandardPreference.setTitle(getResources().getString(R.string.current_version) + ": " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Button tellfriends = this.findViewById(R.id.tellfriends);
        tellfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String packageName = AppConfigsActivity.this.getPackageName();
                    // The message joins the app name with a store listing address built from this
                    // package's id, so it follows the package name with no edits.
                    String content = "Download " + AppInfo.getAppName(AppConfigsActivity.this) + " for free in Google play ：https://play.google.com/store/apps/details?id=" + packageName;

                    // Any throwable from building or sending the share is caught and printed, so a
                    // tap never crashes the screen.
                    ShareUtil.shareText(AppConfigsActivity.this, content);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });

        Button ratefivestarr = this.findViewById(R.id.ratefivestarr);
        ratefivestarr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.openRatePage(AppConfigsActivity.this);
            }
        });

        MaterialRightIconPreference privacypolicy = this.findViewById(R.id.privacy_policy);
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens in whatever app handles an ACTION_VIEW intent for this address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/privacy-policy.html"));
                startActivity(intent);
            }
        });


        this.findViewById(R.id.closenotificationbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is called statically, with no context passed from this activity.
                NotificationHelper.closeNotificationSetting();
            }
        });

        this.findViewById(R.id.openpermissionbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationHelper.openPermissionSettings();
            }
        });
    }
}

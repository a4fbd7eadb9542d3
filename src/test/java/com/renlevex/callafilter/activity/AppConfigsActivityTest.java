package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigsActivityTest {
    final AppConfigsActivity settings = Robolectric.buildActivity(AppConfigsActivity.class).setup().get();

    Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void everyRowDoesItsJob() throws Exception {
        Screens.save(settings, "settings");
        TextView version = (TextView) ((LinearLayout) settings.findViewById(R.id.currentversion)).getChildAt(0);
        assertEquals("Current version: 1.0", version.getText().toString());
        // White bars with dark icons.
        assertEquals(Color.WHITE, settings.getWindow().getStatusBarColor());
        assertEquals(Color.WHITE, settings.getWindow().getNavigationBarColor());
        assertTrue((settings.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        String pkg = settings.getPackageName();
        Intent share = click(R.id.tellfriends);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Call A Filter for free in Google play ：https://play.google.com/store/apps/details?id=" + pkg,
                text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=" + pkg, click(R.id.ratefivestarr).getDataString());
        assertEquals("https://app-policy.example/privacy-policy.html", click(R.id.privacy_policy).getDataString());
        Intent notifications = click(R.id.closenotificationbutton);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals(pkg, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Intent details = click(R.id.openpermissionbutton);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + pkg, details.getDataString());

        click(R.id.closebutton);
        assertTrue(settings.isFinishing());
    }
}

/*
 * closeNotificationSetting and openPermissionSettings start activities from the current
 * BaseActivity.instance; openAppDetails uses whatever context it is given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import galdevio.camera.com.commonlib.activity.BaseActivity;

/**
 * Opens this app's system settings pages from the current screen.
 */
public class NotificationHelper {
    public static void closeNotificationSetting() {
        Context context = BaseActivity.instance;
        // Per-app notification settings exist only from Android 8.0, so older versions get the app
        // details page instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openAppDetails(context);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    public static void openPermissionSettings() {
        openAppDetails(BaseActivity.instance);
    }

    public static void openAppDetails(Context context) {
        // The package URI tells the system which app's details page to open.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}

/*
 * Looks the label up through the package manager on every call; nothing is cached.
 */
package unnamed;

import android.content.Context;

public class AppInfo {
    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

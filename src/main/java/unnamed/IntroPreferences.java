/*
 * Reads and writes one boolean under KEY through PrefsUtils, passing def as the fallback for
 * reads; PipePermissionIntroHandler sets it to true.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the first-run intro has been shown.
 */
public class IntroPreferences {
    public static final String KEY = "intro_shown";

    public static boolean isIntroShown(Context context, boolean def) {
        return PrefsUtils.getBoolean(context, KEY, def);
    }

    public static void setIntroShown(Context context, boolean shown) {
        PrefsUtils.putBoolean(context, KEY, shown);
    }
}

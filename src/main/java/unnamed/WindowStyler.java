package unnamed;

import android.app.Activity;

/**
 * The system bar colours, as StatusBarUtils sets them.
 */
public class WindowStyler extends StatusBarUtils {
    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }
}

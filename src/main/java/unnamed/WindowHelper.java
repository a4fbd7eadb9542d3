package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class WindowHelper {
    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

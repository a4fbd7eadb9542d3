package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The largest texture side: the longer side of the screen.
 */
public class ScreenUtil {
    public static int getMaxSize(Context context) {
        DisplayMetrics metrics = DisplayUtils.getMetrics(context);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}

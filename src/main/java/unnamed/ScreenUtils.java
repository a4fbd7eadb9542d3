package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = DisplayUtils.getMetrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}

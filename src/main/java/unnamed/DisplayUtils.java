/*
 * dpToPx multiplies by the screen density and rounds to the nearest pixel, so 10 dp at density
 * 2.75 gives 28 px.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * getMetrics(context).density);
    }
}

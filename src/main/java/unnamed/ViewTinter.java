package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class ViewTinter {
    /** Tints the image with a colour resource. */
    public static void tint(Context context, ImageView imageView, int colorResId) {
        imageView.setColorFilter(context.getColor(colorResId));
    }
}

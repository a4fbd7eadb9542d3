package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in another app.
 */
public class UrlOpener {

    /** True when an app took the link. */
    public static boolean open(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            AdLogger.log("cannot open " + url);
            return false;
        }
    }

    /** This app's store page: the market app, else the web store. */
    public static void openRatePage(Context context) {
        String id = context.getPackageName();
        if (!open("market://details?id=" + id, context)) {
            open("https://play.google.com/store/apps/details?id=" + id, context);
        }
    }
}

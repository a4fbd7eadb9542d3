package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.renlevex.callafilter.R;

/**
 * The "watch a video to unlock" dialog of a locked tool.
 */
public class WatchAdDialogHelper {
    public interface OnWatchAdListener {
        void onWatchAd();
    }

    public static AlertDialog dialog;
    public static Activity owner;

    public static void showDialog(Activity activity, int headerRes, String title, final OnWatchAdListener listener) {
        release(owner);
        ImageView header = new ImageView(activity);
        header.setImageResource(headerRes);
        owner = activity;
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(header)
                .setMessage(activity.getString(R.string.watch_ad_to_unlock, title))
                .setPositiveButton(R.string.watch_ad, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onWatchAd();
                    }
                })
                .setNegativeButton(R.string.cancel_new, null)
                .show();
    }

    /** Dismisses the dialog the activity opened, if any. */
    public static void release(Activity activity) {
        if (dialog != null && owner == activity) {
            dialog.dismiss();
            dialog = null;
            owner = null;
        }
    }
}

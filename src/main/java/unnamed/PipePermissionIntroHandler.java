/*
 * Shows the intro dialog and records it as shown in the same call.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.renlevex.callafilter.R;

/**
 * The first-run intro: what the app does and why it asks for the camera and storage.
 */
public class PipePermissionIntroHandler {
    public static void showIntro(Activity activity) {
        // A finishing activity can no longer show a dialog. Returning here also leaves the flag
        // unset, so the intro is tried again next time.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.intro_title)
                .setMessage(R.string.intro_message)
                .setPositiveButton(R.string.ok_new, null)
                .show();
        // Saved right after show(), not on dismissal, so the intro counts as seen even if it is
        // never read.
        IntroPreferences.setIntroShown(activity, true);
    }
}

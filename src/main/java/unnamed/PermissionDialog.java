/*
 * All text and buttons are set in the constructor, so a new instance is ready to show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renlevex.callafilter.R;

/**
 * Tells that a permission is missing and offers the app's settings page, where it can be granted.
 */
public class PermissionDialog extends AlertDialog {
    public PermissionDialog(final Context context) {
        super(context);
        setTitle(R.string.permission_title);
        setMessage(context.getString(R.string.permission_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.open_settings), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the settings page from the constructor's context, captured by this
                // listener.
                NotificationHelper.openAppDetails(context);
            }
        });
        // A null listener keeps the default behaviour, where the button only dismisses. The cast
        // picks the listener overload over setButton(int, CharSequence, Message).
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_new), (OnClickListener) null);
    }
}

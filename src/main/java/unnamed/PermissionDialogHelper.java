/*
 * Each call builds a new PermissionDialog on the activity and shows it at once.
 */
package unnamed;

import android.app.Activity;

public class PermissionDialogHelper {
    /** Shows the permission dialog and returns it, so the caller can dismiss it. */
    public static PermissionDialog showPermissionDialog(Activity activity) {
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
        return dialog;
    }
}

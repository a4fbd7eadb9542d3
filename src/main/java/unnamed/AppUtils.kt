/*
 * Both flags are checked: finishing is set before onDestroy runs, and destroyed only after it.
 */
package unnamed

import android.app.Activity

object AppUtils {
    /** A popup can only be shown over an activity that is still alive. */
    fun isAppReady(activity: Activity) = !activity.isFinishing && !activity.isDestroyed
}

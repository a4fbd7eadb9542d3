/*
 * Keeps a tap counter in the private "ad_unlock" preferences and looks for reward unlocks in
 * NetworkUtils' preferences. getClickCount increments and stores the count in one call, so even a
 * call made just to read it adds a tap. handleCountReached sets the count back to zero.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts taps on locked background effects, and tells whether a rewarded ad has unlocked anything.
 */
public class AdUnlockHelper {
    public static final String CLICKS = "locked_clicks";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_unlock", Context.MODE_PRIVATE);
    }

    /** Counts this tap on a locked item and returns the taps counted since the last reset. */
    public static int getClickCount(Context context) {
        // With 2 stored, this call stores and returns 3; a missing key counts as 0, so the first
        // tap returns 1.
        int count = prefs(context).getInt(CLICKS, 0) + 1;
        prefs(context).edit().putInt(CLICKS, count).apply();
        return count;
    }

    public static void handleCountReached(Context context) {
        prefs(context).edit().putInt(CLICKS, 0).apply();
    }

    /** True once a granted reward has unlocked a key (NetworkUtils keeps them). */
    public static boolean hasUnlocked(Context context) {
        // Every key is scanned, so the result is true if any key carries the UNLOCKED prefix,
        // whichever item it unlocked.
        for (String key : NetworkUtils.prefs(context).getAll().keySet()) {
            if (key.startsWith(NetworkUtils.UNLOCKED)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Everything lives in the private purchase_state preferences file: one purchase boolean, plus one
 * boolean per unlocked key named "unlocked_" + key. A denial by the three-argument check records
 * its key in the static pendingKey, and unlockPendingKey later stores it. The two calls must
 * therefore come in that order, and only the latest denial is remembered. pendingKey is held in
 * memory only, so it is lost when the process ends.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The purchase flag and the items unlocked by a rewarded ad (kept in preferences), and the
 * device's connectivity. isNetworkConnected is the purchase/unlock check, not a connectivity one.
 */
public class NetworkUtils {

    public static final String PREFS = "purchase_state";
    public static final String PURCHASED = "purchased";
    public static final String UNLOCKED = "unlocked_";

    /** The last key found locked; a granted reward unlocks it. */
    public static String pendingKey;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void markPurchased(Context context, boolean purchased) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putBoolean(PURCHASED, purchased).apply();
    }

    /** True once the "remove ads / unlock all" purchase is recorded. */
    public static boolean isNetworkConnected(Context context) {
        return prefs(context).getBoolean(PURCHASED, false);
    }

    /** True when purchased or this key was unlocked; otherwise the key becomes the pending one. */
    public static boolean isNetworkConnected(Context context, String key, String name) {
        // For example, key "frame3" is looked up as the preference "unlocked_frame3".
        if (isNetworkConnected(context) || prefs(context).getBoolean(UNLOCKED + key, false)) {
            return true;
        }
        // Overwrites any earlier pending key, so a later denial replaces it.
        pendingKey = key;
        return false;
    }

    public static void unlockPendingKey(Context context) {
        // A second call with nothing pending does nothing.
        if (pendingKey != null) {
            prefs(context).edit().putBoolean(UNLOCKED + pendingKey, true).apply();
            pendingKey = null;
        }
    }

    public static boolean isOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Also reports offline when the system gives no ConnectivityManager.
        return info == null || !info.isConnected();
    }

    /** A purchase removes the ads. */
    public static boolean isAdDisabled(Context context) {
        return isNetworkConnected(context);
    }
}

/*
 * Sends every ad message to Logcat at debug level under the tag adslib.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the ad layer.
 */
public class AdLogger {

    public static void log(String message) {
        Log.d("adslib", message);
    }
}

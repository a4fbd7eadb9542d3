/*
 * Logs at error level under the tag ErrorReporter, stack trace included.
 */
package unnamed;

import android.util.Log;

/**
 * Reports a caught error to the log.
 */
public class ErrorReporter {
    public static void report(Throwable t) {
        Log.e("ErrorReporter", "caught", t);
    }
}

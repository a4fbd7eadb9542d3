/*
 * install ignores its context and has no effect, so it may be called at any time and any number of
 * times.
 */
package unnamed;

import android.content.Context;

/**
 * Multidex install. The app's minSdk is 21, where the runtime loads every dex file itself, so there
 * is nothing to install.
 */
public class ContextInstaller {
    public static void install(Context context) {
    }
}

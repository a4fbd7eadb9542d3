// Stands in for androidx.appcompat.app.AppCompatActivity, over the framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Declares no members, so methods such as getSupportActionBar that AndroidX adds do not exist
 * here.
 */
public class AppCompatActivity extends Activity {
}

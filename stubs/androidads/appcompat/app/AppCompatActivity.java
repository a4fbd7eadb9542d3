// Stands in for androidx.appcompat.app.AppCompatActivity (renamed androidx), over the framework Activity.
package androidads.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

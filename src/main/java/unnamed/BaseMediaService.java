/*
 * A bound service that lazily makes one plain Binder and hands out that same Binder on every
 * matching bind. Only binds whose action is the media2 MediaSessionService action get it; any
 * other action gets null.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BaseMediaService extends Service {
    public IBinder binder;

    public IBinder getServiceBinder() {
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("androidx.media2.session.MediaSessionService".equals(intent.getAction())) {
            return getServiceBinder();
        }
        return null;
    }
}

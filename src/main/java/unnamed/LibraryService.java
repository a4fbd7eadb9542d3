/*
 * Returns the service binder for media library binding requests; any other intent falls back to
 * the base service.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

public class LibraryService extends BaseMediaService {

    @Override
    public IBinder onBind(Intent intent) {
        if ("androidx.media2.session.MediaLibraryService".equals(intent.getAction())) {
            return getServiceBinder();
        }
        return super.onBind(intent);
    }
}

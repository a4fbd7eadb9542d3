/*
 * Task completion listener that cancels a scheduled future, such as a timeout, without
 * interrupting it if already running.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements OnCompleteListener {
    public final ScheduledFuture future;

    public FutureCanceller(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void onComplete(Task task) {
        this.future.cancel(false);
    }
}

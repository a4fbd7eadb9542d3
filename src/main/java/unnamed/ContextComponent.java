package unnamed;

import android.content.Context;

/**
 * Base for components that report lifecycle events to at most one listener. Each notify method
 * does nothing while no listener is set.
 */
public abstract class ContextComponent {
    public Context context;
    public ComponentListener listener;

    public ContextComponent(Context in) {
        this.context = in;
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setListener(ComponentListener in) {
        this.listener = in;
    }

    public void notifyStart() {
        if (this.listener != null) {
            this.listener.onStart(this);
        }

    }

    public void notifyStop() {
        if (this.listener != null) {
            this.listener.onStop(this);
        }

    }

    public void notifyFinish() {
        if (this.listener != null) {
            this.listener.onFinish(this);
        }

    }

    public void notifyReady() {
        if (this.listener != null) {
            this.listener.onReady(this);
        }

    }

    public interface ComponentListener {
        void onStart(ContextComponent in);
        void onStop(ContextComponent in);
        void onFinish(ContextComponent component);
        void onReady(ContextComponent in);
    }
}

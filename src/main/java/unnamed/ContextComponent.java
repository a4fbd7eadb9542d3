/*
 * Base for components bound to an Android Context that can report lifecycle events. Each notify
 * method forwards to the matching listener callback, passing the component itself, and does
 * nothing while no listener is set. setListener replaces any earlier listener, so only one
 * receives events.
 */
package unnamed;

import android.content.Context;

public abstract class ContextComponent {
    public Context context;
    /**
     * Null until setListener is called.
     */
    public ComponentListener listener;

    public ContextComponent(Context context) {
        this.context = context;
    }

    public void setListener(ComponentListener listener) {
        this.listener = listener;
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
        void onStart(ContextComponent component);
        void onStop(ContextComponent component);
        void onFinish(ContextComponent component);
        void onReady(ContextComponent component);
    }
}

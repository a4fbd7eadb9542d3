/*
 * Forwards each event to the listener and returns the listener's result. The context is accepted
 * but not stored.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

// Stands in for the doodle library's touch detector: hands each touch to the gesture listener.
public class DefaultTouchDetector {
    private final TouchGestureListener listener;

    public DefaultTouchDetector(Context context, TouchGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return listener.onTouchEvent(event);
    }
}

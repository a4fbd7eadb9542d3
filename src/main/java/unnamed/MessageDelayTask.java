/*
 * run blocks its thread for delay ms before sending, so it belongs on a worker thread. The
 * handler's own thread then handles the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Sleeps, then sends the message what with the token (an Integer) as its obj.
 */
public class MessageDelayTask implements Runnable {
    public Handler handler;
    public int what;
    public long delay;
    public int token;

    public MessageDelayTask(Handler handler, int what, long delay, int token) {
        this.handler = handler;
        this.what = what;
        this.delay = delay;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return;
        }
        handler.sendMessage(Message.obtain(handler, what, Integer.valueOf(token)));
    }
}

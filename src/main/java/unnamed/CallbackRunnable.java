/*
 * Runnable that hands the request's value to a callback when run, so that delivery can be posted
 * to any executor.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

    public final ResultCallback callback;
    public final Request request;

    public CallbackRunnable(ResultCallback callback,
                            Request request) {

        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        this.callback.handle(request.value);
    }
}

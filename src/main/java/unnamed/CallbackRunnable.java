package unnamed;

/**
 * When run, passes the request's value to the callback on whichever thread executes it.
 */
public final class CallbackRunnable implements Runnable {

    // Variables

    public final ResultCallback callback;
    public final Request request;

    // Public Methods

    public CallbackRunnable(ResultCallback callback,
                            Request result) {

        this.callback = callback;
        this.request = result;
    }

    @Override
    public final void run() {
        this.callback.handle(request.value);
    }
}

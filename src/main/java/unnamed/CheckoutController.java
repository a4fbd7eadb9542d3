/*
 * Coordinates one checkout session with a client. start moves the state to STARTED, tells the
 * client, creates a session from the token, and then asks the session about every scope in
 * RequiredScopes.ALL. Each scope's answer is reported to the listener, and onStarted fires once
 * all scopes have answered. stop cancels and drops the session and tells the client, but only if
 * the controller had left INITIAL. Payment handles get an executor that delivers work on the
 * current session's delivery executor, so results stop flowing once the session is cleared. The
 * lock guards both state and session.
 */
package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Tracks the lifecycle of a checkout session and notifies a listener once every required scope
 * has been checked.
 */
public class CheckoutController {
    /**
     * Passed to createSession on every start, so a restart builds a fresh session from the same
     * token.
     */
    public final Object token;
    /**
     * Shared with ControllerExecutor, which reads the session under this same lock.
     */
    public final Object lock = new Object();
    public final CheckoutClient client;
    /**
     * Null before start and after stop; ControllerExecutor treats null as "stopped".
     */
    public CheckoutClient.CheckoutSession session;
    public final ControllerExecutor executor = new ControllerExecutor();
    public CheckoutController.State state = CheckoutController.State.INITIAL;

    public CheckoutController(Object token, CheckoutClient client) {
        this.token = token;
        this.client = client;
    }

    public static CheckoutFragment create(Activity activity, CheckoutClient client) {
        return new CheckoutFragment(activity, client);
    }

    /**
     * A null listener is replaced by a no-op SimpleListener. queryAll runs after the lock is
     * released and takes the lock again itself.
     */
    public void start(final CheckoutController.Listener listener) {
        synchronized(this.lock) {
            CheckoutController.State old = this.state;
            CheckoutController.State nState = CheckoutController.State.STARTED;
            this.state = CheckoutController.State.STARTED;
            this.client.onCheckoutStarted();
            this.session = this.client.createSession(this.token);
        }

        this.queryAll(listener == null ? new CheckoutController.SimpleListener() {
        } : listener);
    }

    /**
     * Requires a session, so start must have run first. The pending set is shared by all
     * callbacks; success and error both count as an answer. If RequiredScopes.ALL is empty,
     * onStarted is never called.
     */
    public void queryAll(final CheckoutController.Listener listener) {
        synchronized(this.lock) {
            final CheckoutClient.CheckoutSession session = this.session;
            final Set<String> pending = new HashSet<>(RequiredScopes.ALL);

            for (final String scope : RequiredScopes.ALL) {
                session.checkScope(scope, new ResultListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        this.onResult(true);
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        this.onResult(false);
                    }

                    // Reports one scope and signals the listener once no scope is pending.
                    public final void onResult(boolean success) {
                        listener.onPermissionChecked(session, scope, success);
                        // Removing before the emptiness check makes the last answering scope, not
                        // the first, trigger onStarted.
                        pending.remove(scope);
                        if (pending.isEmpty()) {
                            listener.onStarted(session);
                        }

                    }
                });
            }
        }
    }

    /**
     * A controller still in INITIAL stays there and the client is not told. Once started, every
     * call reaches onCheckoutStopped, including repeated calls.
     */
    public void stop() {
        synchronized(this.lock) {
            if (this.state != CheckoutController.State.INITIAL) {
                this.state = CheckoutController.State.STOPPED;
            }

            if (this.session != null) {
                this.session.cancelAll();
                this.session = null;
            }

            if (this.state == CheckoutController.State.STOPPED) {
                this.client.onCheckoutStopped();
            }

        }
    }

    public PaymentHandle createPayment() {
        synchronized(this.lock) {
            this.checkNotStopped();
        }
        // Called outside the lock. The configuration may return null, which falls back to an
        // EmptyPaymentHandle.
        PaymentHandle paymentController = this.client.getConfiguration().createPaymentHandle(this, this.executor);
        return paymentController == null ? new EmptyPaymentHandle(this) : new WrappedPaymentHandle(this,paymentController);
    }

    public void startWithoutListener(){
        this.start((CheckoutController.Listener)null);
    }

    /**
     * Reads the field without locking; ControllerExecutor calls it while holding the lock.
     */
    public static CheckoutClient.CheckoutSession getSession(CheckoutController in){
        return in.session;
    }

    public final void checkNotStopped() {
        CheckoutController.State current = this.state;
        State stopped = CheckoutController.State.STOPPED;
    }

    public static enum State {
        INITIAL,
        STARTED,
        STOPPED;

        private State() {
        }
    }

    public static abstract class SimpleListener implements CheckoutController.Listener {
        @Override
        public void onStarted(PaymentResult in) {
        }

        @Override
        public void onPermissionChecked(PaymentResult in, String string, boolean bool) {
        }
    }

    /**
     * Looks up the delivery executor under the lock but runs the task after releasing it, so
     * delivered work never holds the controller's lock.
     */
    public final class ControllerExecutor implements Executor {
        @Override
        public void execute(Runnable runnable) {
            Executor deliveryExecutor;
            synchronized(CheckoutController.this.lock) {
                CheckoutClient.CheckoutSession currentSession = getSession(CheckoutController.this);
                if (currentSession != null) {
                    deliveryExecutor = CheckoutController.getSession(CheckoutController.this).getDeliveryExecutor();
                } else {
                    deliveryExecutor = null;
                }
            }

            if (deliveryExecutor != null) {
                deliveryExecutor.execute(runnable);
            } else {
                CheckoutClient.logError("Trying to deliver result on a stopped checkout.");
            }

        }
    }

    public interface Listener {
        void onStarted(PaymentResult session);

        void onPermissionChecked(PaymentResult session, String scope, boolean supported);
    }
}

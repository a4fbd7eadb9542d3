// Stands in for the billing library's client: no billing service, so every request answers unpaid.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Sessions post each request's error through a main-looper handler instead of calling back
 * directly, so listeners hear back only after the request call returns.
 */
public class CheckoutClient {
    public static final int BILLING_UNAVAILABLE = 3;
    public final Context context;
    public final KeyProvider keyProvider;

    public interface KeyProvider {
        String getPublicKey();
    }

    public CheckoutClient(Context context, KeyProvider keyProvider) {
        this.context = context;
        this.keyProvider = keyProvider;
    }

    public CheckoutSession createSession(Object token) {
        return new CheckoutSession();
    }

    public void onCheckoutStarted() {
    }

    public void onCheckoutStopped() {
    }

    // The client is its own configuration; it builds no inventory, so the controller uses EmptyPaymentHandle.
    public CheckoutClient getConfiguration() {
        return this;
    }

    public PaymentHandle createPaymentHandle(CheckoutController controller, Executor executor) {
        return null;
    }

    public static void logError(String message) {
        Log.e("Checkout", message);
    }

    // Answers every request later on the main thread, with "billing unavailable".
    public static class CheckoutSession implements PaymentResult {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void checkScope(String scope, ResultListener<Object> listener) {
            fail(listener);
        }

        @Override
        public void purchase(String product, String sku, String payload, ResultListener<PurchaseRecord> flow) {
            fail(flow);
        }

        private void fail(final ResultListener<?> listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(BILLING_UNAVAILABLE, new Exception("Billing is not available"));
                }
            });
        }

        public void cancelAll() {
            // Drops every pending error and delivery, so a cancelled request never reaches its
            // listener.
            handler.removeCallbacksAndMessages(null);
        }

        public Executor getDeliveryExecutor() {
            return new Executor() {
                @Override
                public void execute(Runnable runnable) {
                    handler.post(runnable);
                }
            };
        }
    }
}

// Stands in for the billing library's activity checkout: keeps the purchase flow's listener.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class CheckoutFragment extends CheckoutController {
    private ResultListener<PurchaseRecord> purchaseFlow;

    public CheckoutFragment(Activity activity, CheckoutClient client) {
        super(activity, client);
    }

    public void connect() {
        startWithoutListener();
    }

    public void setListener(ResultListener<PurchaseRecord> listener) {
        purchaseFlow = listener;
    }

    public ResultListener<PurchaseRecord> getPurchaseFlow() {
        return purchaseFlow;
    }

    public PaymentHandle getHandle() {
        return createPayment();
    }

    // No purchase screen is ever opened, so no result belongs to the checkout.
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        stop();
        purchaseFlow = null;
    }
}

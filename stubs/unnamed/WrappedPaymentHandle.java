// Stands in for the billing library's inventory wrapper: delegates to the wrapped inventory.
package unnamed;

public class WrappedPaymentHandle implements PaymentHandle {
    private final PaymentHandle handle;

    public WrappedPaymentHandle(CheckoutController controller, PaymentHandle handle) {
        this.handle = handle;
    }

    @Override
    public void query(Params params, Callback callback) {
        handle.query(params, callback);
    }
}

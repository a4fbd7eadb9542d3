// Stands in for the billing library's fallback inventory: answers an empty result through the controller.
package unnamed;

public class EmptyPaymentHandle implements PaymentHandle {
    private final CheckoutController controller;

    public EmptyPaymentHandle(CheckoutController controller) {
        this.controller = controller;
    }

    @Override
    public void query(Params params, final Callback callback) {
        controller.executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new Result());
            }
        });
    }
}

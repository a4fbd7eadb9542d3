// Stands in for the billing library's requests.
package unnamed;

public interface PaymentResult {
    void purchase(String product, String sku, String payload, ResultListener<PurchaseRecord> flow);
}

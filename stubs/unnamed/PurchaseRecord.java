// Stands in for the billing library's purchase; the billing stand-in never makes one.
package unnamed;

public class PurchaseRecord {
    public String sku;
}

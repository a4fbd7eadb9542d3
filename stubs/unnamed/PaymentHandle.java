// Stands in for the billing library's inventory.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setDefaults maps every RequiredScopes product type to a null list; addSkuList replaces that
 * entry.
 */
public interface PaymentHandle {
    void query(Params params, Callback callback);

    class Params {
        public final Map<String, List<String>> skus = new HashMap<>();

        public static Params newBuilder() {
            return new Params();
        }

        public void setDefaults() {
            for (String product : RequiredScopes.ALL) {
                skus.put(product, null);
            }
        }

        public void addSkuList(String product, List<String> list) {
            skus.put(product, list);
        }
    }

    interface Callback {
        void onResult(Result result);
    }

    // The stand-in's inventory owns no purchases.
    class Result {
    }
}

package unnamed;

import android.content.Context;

/**
 * The "unlock all" purchase, as recorded by NetworkUtils.markPurchased.
 */
public class PurchaseHelper {
    public static boolean isPurchased(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

// Stand-in for the in-app billing inventory: the Play billing service is a host. The stand-in
// itself never adds a purchase; only a test's own addPurchase call puts one here.
package lib.common.android.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}

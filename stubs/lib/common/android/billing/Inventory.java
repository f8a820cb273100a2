// Stand-in for the in-app billing inventory: the Play billing service is a host. Nothing here
// adds a purchase, so the inventory stays empty.
package lib.common.android.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public Map<String, Purchase> purchaseMap = new HashMap<>();
}

// Stand-in for the billing "purchases updated" broadcast receiver: the Play billing service is a
// host. It only forwards the broadcast to its listener.
package lib.common.android.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated();
    }

    private final PurchasesUpdatedListener listener;

    public PurchasesUpdatedReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onPurchasesUpdated();
    }
}

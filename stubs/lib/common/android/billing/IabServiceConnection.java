// Stand-in for the billing service connection: the Play billing service is a host. When a
// service does connect, setup is marked done and reported as successful; there is no binder to use.
package lib.common.android.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IabServiceConnection implements ServiceConnection {
    private final IabHelper helper;
    private final IabHelper.OnSetupFinishedListener listener;

    public IabServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (helper.disposed) {
            return;
        }
        helper.logDebug("Billing service connected.");
        helper.setupDone = true;
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

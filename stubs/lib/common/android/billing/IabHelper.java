// Stand-in for the in-app billing helper: the Play billing service is a host and is not reached
// here. It answers unpaid: the inventory is empty and stays so, and a purchase flow never buys,
// it ends with "item unavailable" and no purchase.
package lib.common.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Allows one billing operation at a time through asyncInProgress, guarded by asyncInProgressLock.
 * flagStartAsync throws while another operation holds the flag, and flagEndAsync clears it and
 * runs dispose when disposeAfterAsync is set. Each operation needs setupDone, which is set from
 * outside, as IabServiceConnection does on connect.
 */
public class IabHelper {
    public static class IabException extends Exception {
        public IabException(IabResult result) {
            super(result.getMessage());
        }

        public IabException(String message) {
            super(message);
        }
    }

    public interface OnSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private static final String TAG = "IabHelper";

    public Context context;
    public String signatureBase64;
    public boolean debugLog = false;
    public boolean setupDone = false;
    public boolean disposed = false;
    public ServiceConnection serviceConn;
    public int requestCode;
    public OnPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;
    public boolean asyncInProgress = false;
    public final Object asyncInProgressLock = new Object();
    public boolean disposeAfterAsync = false;
    public Inventory inventory = new Inventory();

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.signatureBase64 = base64PublicKey;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(String operation) throws IabException {
        synchronized (asyncInProgressLock) {
            if (asyncInProgress) {
                throw new IabException("Can't start async operation (" + operation
                        + ") because another async operation is in progress.");
            }
            asyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    public void flagEndAsync() {
        synchronized (asyncInProgressLock) {
            logDebug("Ending async operation.");
            asyncInProgress = false;
            if (disposeAfterAsync) {
                try {
                    dispose();
                } catch (IabException ignored) {
                }
            }
        }
    }

    public void logDebug(String msg) {
        if (debugLog) {
            Log.d(TAG, msg);
        }
    }

    public void logError(String msg) {
        Log.e(TAG, "In-app billing error: " + msg);
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case 0: return "OK";
            case 1: return "User canceled";
            case 2: return "Service unavailable";
            case 3: return "Billing unavailable";
            case 4: return "Item unavailable";
            case 5: return "Developer error";
            case 6: return "Error";
            case 7: return "Item already owned";
            case 8: return "Item not owned";
            case -1001: return "Remote exception during setup";
            case -1002: return "Bad response received";
            case -1003: return "Purchase signature verification failed";
            case -1004: return "Send intent failed";
            case -1005: return "User canceled";
            case -1006: return "Unknown purchase response";
            case -1007: return "Missing token";
            case -1008: return "Unknown error";
            case -1009: return "Subscriptions not available";
            case -1010: return "Invalid consumption attempt";
            case -1011: return "Inventory refresh failed";
            default: return "Unknown response code: " + code;
        }
    }

    /**
     * Reports the (empty) inventory later on the main thread; the async flag stays set until then.
     */
    public void queryInventoryAsync(final OnInventoryListener listener) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // Unlike the Play billing sample's IabHelper, which queries the service on a background
        // thread, nothing is queried here: the listener gets code 0 and the held inventory.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                if (!disposed) {
                    listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
                }
            }
        });
    }

    /**
     * There is no store to buy from: the flow ends at once, unpaid, with "item unavailable" and
     * no purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) throws IabException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.purchasingItemType = "inapp";
        logDebug("Constructing buy intent for " + sku + ", item type: inapp");
        logError("Unable to buy item, Error response: " + getResponseDesc(4));
        flagEndAsync();
        if (listener != null) {
            listener.onIabPurchaseFinished(new IabResult(4, "Unable to buy item"), null);
        }
    }

    public void dispose() throws IabException {
        synchronized (asyncInProgressLock) {
            logDebug("Disposing.");
            if (setupDone && serviceConn != null) {
                context.unbindService(serviceConn);
            }
            setupDone = false;
            disposed = true;
            serviceConn = null;
            purchaseListener = null;
        }
    }
}

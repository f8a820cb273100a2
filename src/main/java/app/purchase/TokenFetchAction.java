/*
 * Job run inside an Anko async context that looks up the Google account id for a chosen account
 * name, builds the purchase payload from it and then hands control back to the UI thread. The
 * payload is stored on the activity before DismissProgressAction is queued, so billing setup sees
 * it. Any failure, checked or not, leaves invoke unchanged.
 */
package app.purchase;

import android.content.Context;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.PurchaseActivity;
import com.google.android.gms.auth.GoogleAuthUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class TokenFetchAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<PurchaseActivity>, Unit> {
    public final String accountName;
    public final PurchaseActivity activity;

    public TokenFetchAction(PurchaseActivity purchaseActivity, String str) {
        super(1);
        this.activity = purchaseActivity;
        this.accountName = str;
    }

    @Override // Function1
    public Unit invoke(AnkoAsyncContext<PurchaseActivity> cVar) {
        try {
            AnkoAsyncContext<PurchaseActivity> receiver = cVar;
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Context applicationContext = this.activity.getApplicationContext();
            // This runs in the async context rather than on the UI thread, so the lookup does not
            // hold up the screen.
            String token = GoogleAuthUtil.getAccountId(applicationContext, accountName);
            PurchaseActivity purchaseActivity2 = this.activity;
            StringBuilder sb = new StringBuilder();
            // The payload is the payload string resource, an underscore and the account id, e.g.
            // "p" and "42" give "p_42".
            sb.append(this.activity.getString(R.string.payload));
            sb.append('_');
            sb.append(token);
            String sb2 = sb.toString();
            purchaseActivity2.getClass();
            Intrinsics.checkNotNullParameter(sb2, "<set-?>");
            purchaseActivity2.setUserPayload(sb2);
            // The UI step is queued only after the payload is set; swapping these would let
            // billing start without it.
            AsyncKt.uiThread(receiver, new DismissProgressAction(this));
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Rethrows the original throwable as is, so callers see the real cause rather than a
            // wrapper.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}

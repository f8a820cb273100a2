/*
 * Runs on the UI thread after TokenFetchAction has stored the payload: it dismisses the purchase
 * activity's progress dialog, then starts billing setup.
 */
package app.purchase;

import com.melveza.kotlin.view.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissProgressAction extends Lambda<Unit> implements Function1<PurchaseActivity, Unit> {
    public final TokenFetchAction tokenFetchAction;
    public DismissProgressAction(TokenFetchAction tokenFetchAction) {
        super(1);
        this.tokenFetchAction = tokenFetchAction;
    }
    @Override // Function1
    public Unit invoke(PurchaseActivity purchaseActivity) {
        Intrinsics.checkNotNullParameter(purchaseActivity, "it");
        // The argument is only null-checked; the activity acted on is the one held by the fetch
        // action that created this.
        PurchaseActivity activity = this.tokenFetchAction.activity;
        activity.getProgressDialog().dismiss();
        // Billing setup comes after the payload is set, so it can use it.
        activity.setupBilling();
        return Unit.INSTANCE;
    }
}

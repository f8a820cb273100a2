package app.purchase;

import android.app.ProgressDialog;

import com.melveza.kotlin.view.PurchaseActivity;

import f.k.b.l;
import f.k.c.h_2;
import f.k.c.i_2;

public final class DismissProgressAction extends i_2 implements l<PurchaseActivity, f.i_2> {
    public final TokenFetchAction tokenFetchAction;
    public DismissProgressAction(TokenFetchAction tokenFetchAction) {
        super(1);
        this.tokenFetchAction = tokenFetchAction;
    }
    @Override // f.k.b.l
    public f.i_2 invoke(PurchaseActivity purchaseActivity) {
        h_2.e(purchaseActivity, "it");
        PurchaseActivity activity = this.tokenFetchAction.activity;
        ((ProgressDialog) activity.progressDialog.getValue()).dismiss();
        activity.setupBilling();
        return f.i_2.a;
    }
}

/*
 * Passed as the init block of an Anko alert, so invoke runs with the builder and wires the two
 * buttons. The activity is kept in this$0 so that PermissionRequestAction, built from this object,
 * can reach it.
 */
package app.purchase;

import android.content.DialogInterface;

import com.melveza.kotlin.view.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.DialogsKt;

/**
 * Init block of PurchaseActivity's permission dialog: yes asks for the permission, no only closes
 * the dialog.
 */
public final class PermissionAlertBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final PurchaseActivity this$0;
    public PermissionAlertBuilder(PurchaseActivity purchaseActivity) {
        // Arity 1: invoke takes the builder.
        super(1);
        this.this$0 = purchaseActivity;
    }
    @Override // Function1
    public Unit invoke(AlertBuilder<? extends DialogInterface> builder) {
        DialogsKt.yesButton(builder, new PermissionRequestAction(this));
        DialogsKt.noButton(builder, DismissNoOpListener.INSTANCE);
        return Unit.INSTANCE;
    }
}

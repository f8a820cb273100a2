/*
 * Dialog button callback that asks the system for the account-listing permission on behalf of the
 * purchase activity reached through a PermissionAlertBuilder.
 */
package app.purchase;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.melveza.kotlin.view.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public final PermissionAlertBuilder alert;
    public PermissionRequestAction(PermissionAlertBuilder permissionAlertBuilder) {
        super(1);
        this.alert = permissionAlertBuilder;
    }
    @Override // Function1
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        // this$0 on the builder is the activity the request is made from, which also receives the
        // permission result.
        PurchaseActivity activity = this.alert.this$0;
        String[] permissions = {"android.permission.GET_ACCOUNTS"};
        // Request code 13 is handed back with the result, so the activity's result handler has to
        // match this same value to recognise the answer.
        ActivityCompat.requestPermissions(activity, permissions, 13);
        return Unit.INSTANCE;
    }
}

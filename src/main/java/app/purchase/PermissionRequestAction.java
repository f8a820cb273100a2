package app.purchase;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melveza.kotlin.view.PurchaseActivity;

import e.g.b.a;

import f.k.b.l;
import f.k.c.h_2;
import f.k.c.i_2;

public final class PermissionRequestAction extends i_2 implements l<DialogInterface, f.i_2> {
    public final PermissionAlertBuilder alert;
    public PermissionRequestAction(PermissionAlertBuilder permissionAlertBuilder) {
        super(1);
        this.alert = permissionAlertBuilder;
    }
    @Override // f.k.b.l
    public f.i_2 invoke(DialogInterface dialogInterface) {
        h_2.e(dialogInterface, "it");
        PurchaseActivity activity = this.alert.this$0;
        String[] permissions = {"android.permission.GET_ACCOUNTS"};
        int compatConstant = e.g.b.b_2.c;
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof e.g.b.b_2.b_3) {
                activity.q(13);
            }
            activity.requestPermissions(permissions, 13);
        } else if (activity instanceof e.g.b.b_2.a) {
            new Handler(Looper.getMainLooper()).post(new a(permissions, activity, 13));
        }
        return f.i_2.a;
    }
}

package app.purchase;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import b.c.b.a.a;
import b.c.b.a.f.f_2;
import b.c.b.a.f.g_2;
import b.c.b.a.h.m;
import b.c.b.a.m.vj;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.PurchaseActivity;
import com.google.android.gms.auth.TokenData;

import f.k.b.l;
import f.k.c.h_2;
import f.k.c.i_2;

import java.io.IOException;

public final class TokenFetchAction extends i_2 implements l<i.a.a.c<PurchaseActivity>, f.i_2> {
    public final String accountName;
    public final PurchaseActivity activity;

    public TokenFetchAction(PurchaseActivity purchaseActivity, String str) {
        super(1);
        this.activity = purchaseActivity;
        this.accountName = str;
    }

    @Override // f.k.b.l
    public f.i_2 invoke(i.a.a.c<PurchaseActivity> cVar) {
        try {
            i.a.a.c<PurchaseActivity> receiver = cVar;
            h_2.e(receiver, "$receiver");
            Context applicationContext = this.activity.getApplicationContext();
            String str = this.accountName;
            int authConstant = b.c.b.a.f.b_2.d;
            a.A(str, "accountName must be provided");
            a.z("Calling this from your main thread can lead to deadlock");
            f_2.a(applicationContext);
            Bundle bundle = new Bundle();
            Account account = new Account(str, "com.google");
            f_2.b(account);
            a.z("Calling this from your main thread can lead to deadlock");
            a.A("^^_account_id_^^", "Scope cannot be empty or null.");
            f_2.b(account);
            f_2.a(applicationContext);
            Bundle bundle2 = new Bundle(bundle);
            String str2 = applicationContext.getApplicationInfo().packageName;
            bundle2.putString("clientPackageName", str2);
            if (TextUtils.isEmpty(bundle2.getString("androidPackageName"))) {
                bundle2.putString("androidPackageName", str2);
            }
            bundle2.putLong("service_connection_start_time_millis", SystemClock.elapsedRealtime());
            g_2 tokenCall = new g_2(account, "^^_account_id_^^", bundle2);
            ComponentName serviceComponent = f_2.b_4;
            m connection = new m();
            b.c.b.a.h.j.h_2 connectionManager = b.c.b.a.h.j.h_2.c(applicationContext);
            connectionManager.getClass();
            if (!connectionManager.a(new b.c.b.a.h.j.i_2(serviceComponent), connection, "GoogleAuthUtil")) {
                throw new IOException("Could not bind to service.");
            }
            Object result;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                result = tokenCall.a(connection.b());
            } catch (RemoteException | InterruptedException e) {
                vj logger = f_2.c;
                Object[] args = {"Error on service connection.", e};
                Log.i(logger.a, logger.a("GoogleAuthUtil", args));
                throw new IOException("Error on service connection.", e);
            } finally {
                connectionManager.b(new b.c.b.a.h.j.i_2(serviceComponent), connection, "GoogleAuthUtil");
            }
            String token = ((TokenData) result).c;
            PurchaseActivity purchaseActivity2 = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.getString(R.string.payload));
            sb.append('_');
            sb.append(token);
            String sb2 = sb.toString();
            purchaseActivity2.getClass();
            h_2.e(sb2, "<set-?>");
            purchaseActivity2.payloadPref.setValue(PurchaseActivity.PROPERTIES[0], sb2);
            i.a.a.f_2.b(receiver, new DismissProgressAction(this));
            return f.i_2.a;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

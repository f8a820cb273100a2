package app.demo.fragments;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class NotificationFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_notif, viewGroup, false);
    }

    @Override // e.k.a.d_2
    public void O() {
        this.F = true;
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // e.k.a.d_2
    public void c0(View view, Bundle bundle) {
        h_2.e(view, "view");
        // The builder is made once per c0 call and reached from the listener through builderRef,
        // so every click posts the same content.
        f.k.c.p builderRef = new f.k.c.p<>();
        Context context = j();
        h_2.c(context);
        e.g.b.g_2 builder = new e.g.b.g_2(context, "CHANNEL007");
        builder.n.icon = R.drawable.ic_beach_access;
        builder.e(y(R.string.label_notification));
        builder.d(y(R.string.label_notification));
        builder.g = 0;
        builderRef.b = builder;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(R.id.mainNotif));
        if (view2 == null) {
            View view3 = this.H;
            if (view3 == null) {
                view2 = null;
            } else {
                view2 = view3.findViewById(R.id.mainNotif);
                this._$_findViewCache.put(Integer.valueOf(R.id.mainNotif), view2);
            }
        }
        ((Button) view2).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The context is read again at click time rather than reused from setup.
                Context clickContext = NotificationFragment.this.j();
                h_2.c(clickContext);
                e.g.b.j_2 manager = new e.g.b.j_2(clickContext);
                Notification notification = ((e.g.b.g_2) builderRef.b).a();
                Bundle extras = e.c.a.y(notification);
                // Notifications flagged for the side channel are handed to the side channel service instead
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    // 13 here must match the id in the cancel and notify calls below. Change all
                    // three together.
                    e.g.b.j_2.a task = new e.g.b.j_2.a(manager.a_4.getPackageName(), 13, null, notification);
                    // g is created at most once, under the lock on f, and reused for every later
                    // click.
                    synchronized (e.g.b.j_2.f) {
                        if (e.g.b.j_2.g == null) {
                            e.g.b.j_2.g = new e.g.b.j_2.c(manager.a_4.getApplicationContext());
                        }
                        e.g.b.j_2.g.c.obtainMessage(0, task).sendToTarget();
                    }
                    // Cancels id 13 with a null tag, the same pair the direct path below notifies
                    // with.
                    manager.b_4.cancel(null, 13);
                    return;
                }
                manager.b_4.notify(null, 13, notification);
            }
        });
    }
}

package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.BottomAppBarActivity;
import com.melveza.kotlin.view.ScrollingActivity;

public final class SessionClickListener implements View.OnClickListener {
    public final Object institution;
    public final int snapshot;

    public SessionClickListener(int i2, Object obj) {
        this.snapshot = i2;
        this.institution = obj;
    }

    // Each value either opens a session screen or tells the user it is not available yet.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (snapshot) {
            case 0:
                {
                    Toast toast = Toast.makeText(((SessionFragment) institution).f(), R.string.text_not_yet, 0);
                    toast.show();
                    f.k.c.h_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 1:
                {
                    Toast toast = Toast.makeText(((SessionFragment) institution).f(), R.string.text_not_yet, 0);
                    toast.show();
                    f.k.c.h_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 2:
                {
                    Toast toast = Toast.makeText(((SessionFragment) institution).f(), R.string.text_not_yet, 0);
                    toast.show();
                    f.k.c.h_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 3:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 12;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 4:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 0;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 5:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 1;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 6:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 2;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 7:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[0];
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, BottomAppBarActivity.class, extras);
                    return;
                }
            case 8:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 4;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 9:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 5;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 10:
                {
                    Toast toast = Toast.makeText(((SessionFragment) institution).f(), R.string.text_not_yet, 0);
                    toast.show();
                    f.k.c.h_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 11:
                {
                    Toast toast = Toast.makeText(((SessionFragment) institution).f(), R.string.text_not_yet, 0);
                    toast.show();
                    f.k.c.h_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 12:
                {
                    e.k.a.d_2 fragment = (SessionFragment) institution;
                    f.d_2[] extras = new f.d_2[1];
                    Integer part = 8;
                    extras[0] = new f.d_2<>("BUNDLDE_PART", part);
                    e.k.a.e_2 activity = fragment.f();
                    f.k.c.h_2.b(activity, "activity");
                    i.a.a.l.a.a(activity, ScrollingActivity.class, extras);
                    return;
                }
            default:
                throw null;
        }
    }
}

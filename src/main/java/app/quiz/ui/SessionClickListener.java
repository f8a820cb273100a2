/*
 * Click handler for the session rows: the action number picks one of three outcomes. Actions 0, 1,
 * 2, 10 and 11 show a short "not yet" toast; 3, 4, 5, 6, 8, 9 and 12 open ScrollingActivity with a
 * single integer extra under the key "BUNDLDE_PART"; 7 opens BottomAppBarActivity with no extras.
 * Any other value throws a NullPointerException from throw null. The owner must be a
 * SessionFragment attached to an activity, because every case casts it and reads its activity at
 * click time.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.BottomAppBarActivity;
import com.melveza.kotlin.view.ScrollingActivity;

public final class SessionClickListener implements View.OnClickListener {
    /**
     * Typed as Object but cast to SessionFragment in every case, so any other type fails with
     * ClassCastException on the first click.
     */
    public final Object owner;
    /**
     * Selects the branch in onClick; only 0 to 12 are handled.
     */
    public final int action;

    public SessionClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    // Each value either opens a session screen or tells the user it is not available yet.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Launch cases give the part as the row's zero-based position in SessionFragment, e.g. row
        // 1 sends action 4, which sends part 0, and row 13 sends action 3, which sends part 12.
        switch (action) {
            // Toast cases pass the fragment's activity as the context, read when the click
            // happens.
            case 0:
                {
                    Toast toast = Toast.makeText(((SessionFragment) owner).getActivity(), R.string.text_not_yet, Toast.LENGTH_SHORT);
                    toast.show();
                    // The check runs after show, so it cannot stop the toast from appearing.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 1:
                {
                    Toast toast = Toast.makeText(((SessionFragment) owner).getActivity(), R.string.text_not_yet, Toast.LENGTH_SHORT);
                    toast.show();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 2:
                {
                    Toast toast = Toast.makeText(((SessionFragment) owner).getActivity(), R.string.text_not_yet, Toast.LENGTH_SHORT);
                    toast.show();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            // Action 3 is wired to the thirteenth row, so it sends part 12.
            case 3:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    // Boxed as an Integer because the Pair holds an object; the extra arrives as
                    // an int.
                    Integer part = 12;
                    // The key is used with this exact spelling, so anything reading the extra must
                    // use the same string.
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    // Throws if the fragment is detached and has no activity, before any launch is
                    // tried.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    // Anko builds the Intent from the given class and copies each pair into it as
                    // an extra.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            // Action 4 is the first row and sends part 0; actions 5 and 6 follow with parts 1 and
            // 2.
            case 4:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 0;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 5:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 1;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 6:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 2;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            // Action 7 is the fourth row, the only row that goes to a different screen.
            case 7:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    // An empty array means the Intent carries no extras.
                    kotlin.Pair[] extras = new kotlin.Pair[0];
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, BottomAppBarActivity.class, extras);
                    return;
                }
            // Action 8 is the fifth row and sends part 4, matching its zero-based position; action
            // 9 sends 5.
            case 8:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 4;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            case 9:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 5;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            // Actions 10 and 11 are rows seven and eight, which only show the toast.
            case 10:
                {
                    Toast toast = Toast.makeText(((SessionFragment) owner).getActivity(), R.string.text_not_yet, Toast.LENGTH_SHORT);
                    toast.show();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            case 11:
                {
                    Toast toast = Toast.makeText(((SessionFragment) owner).getActivity(), R.string.text_not_yet, Toast.LENGTH_SHORT);
                    toast.show();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    return;
                }
            // Action 12 is the ninth row and sends part 8.
            case 12:
                {
                    androidx.fragment.app.Fragment fragment = (SessionFragment) owner;
                    kotlin.Pair[] extras = new kotlin.Pair[1];
                    Integer part = 8;
                    extras[0] = new kotlin.Pair<>("BUNDLDE_PART", part);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, ScrollingActivity.class, extras);
                    return;
                }
            default:
                // Reached only for values outside 0 to 12, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}

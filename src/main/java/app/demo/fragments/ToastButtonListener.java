/*
 * A single click-handler class serves the three toast buttons, and position chooses the message
 * and length: 0 gives a short toast, 1 a long one, and 2 a short toast with a third message.
 * fragment is stored as Object and cast to ToastFragment on each click, so it must be a
 * ToastFragment.
 */
package app.demo.fragments;

import android.view.View;
import android.widget.Toast;

import com.melveza.kotlin.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastButtonListener implements View.OnClickListener {
    public final int position;
    public final Object fragment;

    public ToastButtonListener(int position, Object fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any position other than 0, 1 or 2 reaches throw null, which throws NullPointerException.
        switch (position) {
            case 0:
                Toast.makeText(((ToastFragment) fragment).getContext(), R.string.label_toast_short, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(((ToastFragment) fragment).getContext(), R.string.label_toast_long, Toast.LENGTH_LONG).show();
                return;
            case 2:
                // Case 2 uses getActivity() rather than getContext() as the toast's context.
                Toast makeText = Toast.makeText(((ToastFragment) fragment).getActivity(), R.string.label_toast_splitties, Toast.LENGTH_SHORT);
                makeText.show();
                Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
                return;
            default:
                throw null;
        }
    }
}

/*
 * Shows a confirmation dialog when the fragment's alert button is clicked. onCreateView inflates
 * the layout, and onViewCreated finds the button through the id-keyed view cache and wires it to
 * showAlert. onDestroyView empties that cache so a recreated view gets fresh lookups. showAlert
 * builds the dialog with AlertOkListener on the positive button, then attaches DialogShowListener,
 * which relabels that button once the dialog is on screen.
 */
package app.demo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFragment extends Fragment {
    /**
     * Maps a view id to the view found for it. It is created lazily on the first lookup and is
     * emptied, not discarded, in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Static and public, taking the fragment as an argument; AlertOkListener calls it with the
     * fragment it holds. The fragment must be attached, because requireContext throws otherwise.
     */
    public static final void showAlert(AlertFragment alertFragment) {
        Context context = alertFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Intrinsics.checkNotNullParameter(builder, "$this$messageResource");
        builder.setMessage(R.string.text_alert);
        builder.setPositiveButton(android.R.string.ok, new AlertOkListener(alertFragment));
        // A null listener still shows the button; clicking it only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "AlertDialog.Builder(this…Config)\n        .create()");
        // Registered before show() because getButton returns null until the dialog is shown, and
        // DialogShowListener throws in that case.
        create.setOnShowListener(new DialogShowListener(create));
        create.show();
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        // Clearing drops views from the destroyed hierarchy, so the next onViewCreated looks the
        // button up in the new one.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Same lookup as a cached find by id, written inline. cached stays null and nothing is
        // cached while getView() is null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.mainAlert));
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainAlert);
                this.viewCache.put(Integer.valueOf(R.id.mainAlert), cached);
            }
        }
        ((Button) cached).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AlertFragment.showAlert(AlertFragment.this);
            }
        });
    }
}

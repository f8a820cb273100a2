/*
 * Handles the positive button of the alert dialog. A click calls AlertFragment.showAlert with the
 * stored fragment, so confirming closes this dialog and opens a new, identical one.
 */
package app.demo.fragments;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class AlertOkListener implements DialogInterface.OnClickListener {
    public final AlertFragment fragment;

    public AlertOkListener(AlertFragment alertFragment) {
        this.fragment = alertFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        AlertFragment.showAlert(this.fragment);
    }
}

package app.demo.fragments;

import android.content.DialogInterface;

import f.k.c.h_2;

public final class AlertOkListener implements DialogInterface.OnClickListener {
    public final AlertFragment fragment;

    public AlertOkListener(AlertFragment alertFragment) {
        this.fragment = alertFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        h_2.e(dialogInterface, "dialog");
        // Pressing the positive button opens a fresh alert, so the dialog keeps coming back until
        // Cancel is pressed.
        AlertFragment.showAlert(this.fragment);
    }
}

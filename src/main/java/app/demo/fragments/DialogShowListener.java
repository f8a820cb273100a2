/*
 * Relabels the positive button of an AlertDialog once the dialog is shown. It uses the dialog
 * passed at construction, not the one passed to onShow.
 */
package app.demo.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.melveza.kotlin.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // If the dialog has no positive button, getButton returns null and onShow throws
        // IllegalArgumentException instead of setting the label.
        Button button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setText(R.string.action_like);
            return;
        }
        throw new IllegalArgumentException("The dialog has no positive button or has not been shown yet.".toString());
    }
}

// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// the alert builder, its buttons and the progress dialog, on android.app dialogs.
@file:JvmName("DialogsKt")
@file:Suppress("DEPRECATION")

package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Builds a dialog; button handlers get the dialog that was clicked.
 */
interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun neutralPressed(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

/**
 * The AlertBuilder over android.app.AlertDialog.Builder.
 */
internal class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    override fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun neutralPressed(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

/**
 * A positive button labelled with the platform's "yes".
 */
fun AlertBuilder<*>.yesButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.yes, handler)

/**
 * A negative button labelled with the platform's "no".
 */
fun AlertBuilder<*>.noButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.no, handler)

/**
 * A builder with the message and, when given, the title set, then init applied. Not shown.
 */
fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<AlertDialog> {
    val builder = AndroidAlertBuilder(this)
    if (title != null) {
        builder.setTitle(title)
    }
    builder.setMessage(message)
    if (init != null) {
        builder.init()
    }
    return builder
}

/**
 * As alert above, with string resources.
 */
fun Context.alert(
    messageResource: Int,
    titleResource: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<AlertDialog> = alert(getText(messageResource), titleResource?.let { getText(it) }, init)

/**
 * An indeterminate progress dialog with the message; created, not shown.
 */
fun Context.indeterminateProgressDialog(message: CharSequence): ProgressDialog {
    val dialog = ProgressDialog(this)
    dialog.isIndeterminate = true
    dialog.setMessage(message)
    return dialog
}

/**
 * As indeterminateProgressDialog above, with a string resource.
 */
fun Context.indeterminateProgressDialog(messageResource: Int): ProgressDialog =
    indeterminateProgressDialog(getText(messageResource))

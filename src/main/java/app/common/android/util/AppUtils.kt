package app.common.android.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.material.snackbar.Snackbar

import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.email

/**
 * Small helpers shared by the activities and fragments.
 */
object AppUtils {

  /**
   * The logger tag: the class's simple name.
   */
  @JvmStatic
  fun loggerTag(any: Any): String = any.javaClass.simpleName

  @JvmStatic
  fun email(ctx: Context, to: String, subject: String, text: String) = ctx.email(to, subject, text)

  /**
   * Shows the text in a snackbar at the bottom of the activity's content.
   */
  @JvmStatic
  fun snack(activity: Activity, text: String) {
    Snackbar.make(activity.findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
  }

  /**
   * The alert builder for a message and an optional title; init adds the buttons.
   */
  @JvmStatic
  fun alert(ctx: Context, message: CharSequence, title: CharSequence?,
            init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<AlertDialog> =
    ctx.alert(message, title, init)

  /**
   * Opens the url with whatever app handles it.
   */
  @JvmStatic
  fun openUrl(ctx: Context, url: String) {
    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }
}

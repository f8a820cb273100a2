// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// the logger interface and its info call.
@file:JvmName("Logging")

package org.jetbrains.anko

import android.util.Log

/**
 * Gives a class a log tag; by default the class's simple name, cut to the 23 characters a log
 * tag may hold.
 */
interface AnkoLogger {
    val loggerTag: String
        get() {
            val name = javaClass.simpleName
            return if (name.length <= 23) name else name.substring(0, 23)
        }
}

/**
 * Logs the message at info level under the logger's tag.
 */
fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    val text = message?.toString() ?: "null"
    if (thr != null) {
        Log.i(loggerTag, text, thr)
    } else {
        Log.i(loggerTag, text)
    }
}

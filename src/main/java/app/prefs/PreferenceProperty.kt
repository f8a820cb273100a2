/*
 * Backs a delegated property with the default SharedPreferences file, resolved once and then
 * shared by reads and writes. The runtime type of the default value picks the typed getter, and
 * the runtime type of the assigned value picks the putter. The fragment field must be set before
 * the first read or write to have any effect.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

class PreferenceProperty<T>(
  private var context: Context?,
  private val key: String,
  private val defaultValue: T
) {

  @JvmField var fragment: Fragment? = null

  // Uses the fragment's context when one is set, the given context otherwise
  private val preferencesProvider: Lazy<SharedPreferences> = lazy {
    // Resolved once, on first access. Later changes to fragment or context are not seen after
    // that.
    val c = if (fragment == null) context else fragment!!.activity
    PreferenceManager.getDefaultSharedPreferences(c)
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return with(preferencesProvider.value) {
      // For example, a default of 5L reads through getLong(key, 5L). A default of any type other
      // than Long, String, Int, Boolean or Float throws on every read.
      val res: Any = when (defaultValue) {
        is Long -> getLong(key, defaultValue)
        is String -> getString(key, defaultValue) as Any
        is Int -> getInt(key, defaultValue)
        is Boolean -> getBoolean(key, defaultValue)
        is Float -> getFloat(key, defaultValue)
        else -> throw IllegalArgumentException("This type can be saved into Preferences")
      }
      res as T
    }
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    val k = key
    // The first apply is Kotlin's scope function on the editor. The trailing apply() commits in
    // the background, so the call returns before the write reaches disk.
    return getPreferences().edit().apply {
      when (value) {
        is Long -> putLong(k, value)
        is String -> putString(k, value)
        is Int -> putInt(k, value)
        is Boolean -> putBoolean(k, value)
        is Float -> putFloat(k, value)
        else ->
            throw IllegalArgumentException("This type can't be saved into Preferences")
      }
    }.apply()
  }

  fun getPreferences() = preferencesProvider.value

}

/*
 * Keeps the running Application in a companion singleton and exposes app-wide constants and values
 * read from resources. The instance field is set in onCreate. userName, gitlabUrls and colors read
 * resources through it lazily, so their first access must come after onCreate, and each result is
 * then cached. The icon arrays are plain tables of resource ids, built when the companion loads.
 */
package com.melveza.kotlin

import android.app.Application

import androidx.core.content.res.ResourcesCompat

class App : Application() {

  companion object {

    lateinit var instance: App
      private set

    private val userNameProvider: () -> String = {
      App.instance.getString(R.string.pref_user_name)
    }

    private val gitlabUrlsProvider: () -> Array<String> = {
      App.instance.resources.getStringArray(R.array.gitlab_url)
    }

    /**
     * This string is used as a preference key: NavigationDrawerActivity passes it as the key for
     * its stored user name.
     */
    val userName by lazy(userNameProvider)

    const val lastDownloadDateKey = "LAST_DOWNLOAD_DATE"

    /**
     * 1000L makes the product a Long: 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, one week.
     */
    const val weekMillis = 1000L * 60 * 60 * 24 * 7

    @JvmStatic
    val gitlabUrls by lazy(gitlabUrlsProvider)

    /**
     * Resolves the twelve color resources into a list, in this order, with a null theme. Callers
     * index into the list by position, so reordering entries changes which color each index gives.
     */
    private val colorsProvider = {
      listOf(
        ResourcesCompat.getColor(App.instance.resources, R.color.colorAndroid, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorAnimation, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorTool, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorNatif, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorInteractif, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorAdapter, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorDb, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorNetwork, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorSensor, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorMap, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorPublication, null),
        ResourcesCompat.getColor(App.instance.resources, R.color.colorKotlin, null)
      )
    }

    val colors by lazy(colorsProvider)

    /**
     * These arrays hold raw drawable ids, not loaded drawables, so building them needs no Context.
     */
    val androidIcons = intArrayOf(
      R.drawable.ic_android,
      R.drawable.ic_android_kotlin,
      R.drawable.ic_android_tool,
      R.drawable.ic_android_natif,
      R.drawable.ic_android_interactif,
      R.drawable.ic_android_adapter,
      R.drawable.ic_android_user,
      R.drawable.ic_android_db,
      R.drawable.ic_android_network,
      R.drawable.ic_android_sensor,
      R.drawable.ic_android_map,
      R.drawable.ic_android_publication,
      R.drawable.ic_android_crossplatform
    )

    val widgetIcons = intArrayOf(
        R.drawable.ic_alert_black,
        R.drawable.ic_info_black,
        R.drawable.ic_check_box_black,
        R.drawable.ic_image_black,
        R.drawable.ic_button_black,
        R.drawable.ic_edit_text_black,
        R.drawable.ic_text_black,
        R.drawable.ic_spinner_black,
        R.drawable.ic_radio_button_black,
        R.drawable.ic_sliders_black,
        R.drawable.ic_number_black,
        R.drawable.ic_date_black,
        R.drawable.ic_progress_black,
        R.drawable.ic_warning_black
    )
  }

  override fun onCreate() {
    super.onCreate()
    // Lazy values that read resources depend on this assignment. Reading instance before it runs
    // throws UninitializedPropertyAccessException.
    instance = this
  }
}

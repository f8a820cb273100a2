/*
 * Shows a cheat-sheet screen where a grid of UI topic items and a web view share one area, and
 * only one of them is visible at a time. onCreate makes the bottom bar the action bar, points the
 * floating button back to the grid, and wires each item's click handler once, based on the premium
 * and session-4 flags. Menu selections check those flags again on every tap before reaching
 * showPage. showPage loads one of three session URLs or opens the quiz dialog, and showWebView
 * does the visibility swap that both it and in-page asset links rely on.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.GridLayout
import android.widget.TextView
import app.prefs.FragmentNavigator
import app.prefs.PreferenceProperty
import app.common.base.quiz.ui.QuizDialog
import app.common.android.util.AppUtils
import com.melveza.kotlin.R
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.startActivity

class BottomAppBarActivity : AppCompatActivity() {

    /**
     * Read through PreferenceProperty under the given key, with false as the default; together
     * with isSession4 it decides whether topic items open pages or only show the unlock prompt.
     */
    private val isPremium: Boolean by PreferenceProperty(this, "PREF_PREMIUM", false)
    private val isSession4: Boolean by PreferenceProperty(this, "PREF_SESSION4", false)

    /**
     * Loaded on first use in showPage, which reads indexes 0, 1 and 2, so the url_session4 array
     * must hold at least three entries or that call throws ArrayIndexOutOfBoundsException.
     */
    private val sessionUrls by lazy { resources.getStringArray(R.array.url_session4) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)


        // Making the bottom bar the support action bar is what sends the bottom_option menu and
        // the home item into onOptionsItemSelected.
        setSupportActionBar(findViewById<BottomAppBar>(R.id.bottomAppBar))

        // Undoes showWebView: restores the grid, hides the web view and resets the title, whatever
        // page showPage or a link loaded.
        findViewById<FloatingActionButton>(R.id.bottomAppBarFab).setOnClickListener {
            findViewById<TextView>(R.id.bottomTitle).text = getString(R.string.title_ui_cheatsheet)

            findViewById<GridLayout>(R.id.bottomTable).visibility = View.VISIBLE
            findViewById<WebView>(R.id.bottomWebView).visibility = View.GONE
        }

        findViewById<WebView>(R.id.bottomWebView).webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String?) {

            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                // bundled pages stay in the web view, anything else opens outside
                if (url.startsWith("file:///android_asset/")) {
                    findViewById<WebView>(R.id.bottomWebView).loadUrl(url)
                    showWebView()
                } else {
                    AppUtils.openUrl(this@BottomAppBarActivity, url)
                }
                return true
            }
        }

        // Wired before the access check, so this item opens its page even when every other item is
        // locked.
        findViewById<TextView>(R.id.bottomTextView).setOnClickListener {
            startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-textview.html", "BUNDLDE_PART" to 6, "BUNDLDE_FRAG" to 5)
        }

        // without premium or session 4 access the items only show the unlock prompt
        if (!isPremium && !isSession4){
            // The flags are read only in onCreate, so the listeners chosen here stay until the
            // activity is recreated, even if the preferences change; bottomBtnUi, bottomBtnLayout
            // and bottomBtnResource get no listener in this branch.
            findViewById<TextView>(R.id.bottomEditText).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomButton).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomImage).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomCheckBox).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomToast).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomAlert).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomSpinner).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomRadioBtn).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomSlider).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomNumber).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomDate).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomProgress).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }
            findViewById<TextView>(R.id.bottomNotif).setOnClickListener { FragmentNavigator.showUnlockPrompt(this) }

        }else{
            // Each item passes its asset page and two integers under BUNDLDE_PART and BUNDLDE_FRAG
            // to DetailActivity; the FRAG values run from 6 here up to 18 for bottomNotif in item
            // order, while PART values follow no such order, so each pair has to be edited by hand
            // when items are added or reordered.
            findViewById<TextView>(R.id.bottomEditText).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-edittext.html", "BUNDLDE_PART" to 5, "BUNDLDE_FRAG" to 6)
            }
            findViewById<TextView>(R.id.bottomButton).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-button.html", "BUNDLDE_PART" to 4, "BUNDLDE_FRAG" to 7)
            }
            findViewById<TextView>(R.id.bottomImage).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-image.html", "BUNDLDE_PART" to 3, "BUNDLDE_FRAG" to 8)
            }
            findViewById<TextView>(R.id.bottomCheckBox).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-checkbox.html", "BUNDLDE_PART" to 2, "BUNDLDE_FRAG" to 9)
            }
            findViewById<TextView>(R.id.bottomToast).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-toast.html", "BUNDLDE_PART" to 1, "BUNDLDE_FRAG" to 10)
            }
            findViewById<TextView>(R.id.bottomAlert).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-alert.html", "BUNDLDE_PART" to 0, "BUNDLDE_FRAG" to 11)
            }
            findViewById<TextView>(R.id.bottomSpinner).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-spinner.html", "BUNDLDE_PART" to 7, "BUNDLDE_FRAG" to 12)
            }
            findViewById<TextView>(R.id.bottomRadioBtn).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-radiobtn.html", "BUNDLDE_PART" to 8, "BUNDLDE_FRAG" to 13)
            }
            findViewById<TextView>(R.id.bottomSlider).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-slider.html", "BUNDLDE_PART" to 9, "BUNDLDE_FRAG" to 14)
            }
            findViewById<TextView>(R.id.bottomNumber).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-number.html", "BUNDLDE_PART" to 10, "BUNDLDE_FRAG" to 15)
            }
            findViewById<TextView>(R.id.bottomDate).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-datepicker.html", "BUNDLDE_PART" to 11, "BUNDLDE_FRAG" to 16)
            }
            findViewById<TextView>(R.id.bottomProgress).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-progress.html", "BUNDLDE_PART" to 12, "BUNDLDE_FRAG" to 17)
            }
            findViewById<TextView>(R.id.bottomNotif).setOnClickListener {
                startActivity<DetailActivity>("BUNDLDE_URL" to "file:///android_asset/4-notif.html", "BUNDLDE_PART" to 13, "BUNDLDE_FRAG" to 18)
            }

            // These shortcuts reuse showPage with the navigation ids it matches, so they load the
            // same session URLs as the matching menu selections.
            findViewById<TextView>(R.id.bottomBtnUi).setOnClickListener { showPage(R.id.navigation_ui) }
            findViewById<TextView>(R.id.bottomBtnLayout).setOnClickListener { showPage(R.id.navigation_layout) }
            findViewById<TextView>(R.id.bottomBtnResource).setOnClickListener { showPage(R.id.navigation_resource) }


        }

    }

    /**
     * Unlike onCreate, the flags are checked on every selection here, so a locked user gets the
     * unlock prompt for each menu item, including the home item; returning true marks the
     * selection as handled either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (!isPremium && !isSession4){
            FragmentNavigator.showUnlockPrompt(this)
        }else{
            showPage(item.itemId)
        }
        return true
    }

    private fun showPage(itemId: Int) {
        // Ids other than the four matched here fall through and do nothing.
        when (itemId) {

            R.id.navigation_ui -> {
                showWebView()
                findViewById<TextView>(R.id.bottomTitle).text = getString(R.string.title_ui)
                findViewById<WebView>(R.id.bottomWebView).loadUrl(sessionUrls[0])
            }
            R.id.navigation_layout -> {
                showWebView()
                findViewById<TextView>(R.id.bottomTitle).text = getString(R.string.title_layout)
                findViewById<WebView>(R.id.bottomWebView).loadUrl(sessionUrls[1])
            }
            R.id.navigation_resource -> {
                showWebView()
                findViewById<TextView>(R.id.bottomTitle).text = getString(R.string.title_resource)
                findViewById<WebView>(R.id.bottomWebView).loadUrl(sessionUrls[2])
            }
           android.R.id.home -> {

               // The home item opens QuizDialog on the support fragment manager instead of
               // navigating up; the tag passed is the dialog's own, which for a newly created
               // fragment not yet added is null.
               val sheetDialog = QuizDialog()
               sheetDialog.show(supportFragmentManager, sheetDialog.tag)
            }
        }

    }

    private fun showWebView() {
        // Only swaps visibility; callers set the title and load the page themselves.
        findViewById<GridLayout>(R.id.bottomTable).visibility = (View.GONE)
        findViewById<WebView>(R.id.bottomWebView).visibility = (View.VISIBLE)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflated into the BottomAppBar that onCreate set as the action bar; returning true lets
        // the menu be shown.
        menuInflater.inflate(R.menu.bottom_option, menu)
        return true
    }

}

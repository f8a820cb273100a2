/*
 * Robolectric tests of the bottom app bar screen. They click grid items, menu entries and buttons,
 * then check the started intents, shown dialogs and view visibility. Preference flags decide what
 * is unlocked: with none only the first item opens, PREF_PREMIUM opens every grid item, and
 * PREF_SESSION4 opens the three pages in the web view. click drains the main looper and returns
 * the next started intent, and shows checks the title and which of the grid and web view is
 * visible.
 */
package com.melveza.kotlin

import android.app.AlertDialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.melveza.kotlin.view.BottomAppBarActivity
import com.melveza.kotlin.view.DetailActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BottomAppBarTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(flag: String? = null): BottomAppBarActivity {
        // The flag is committed synchronously before the activity is built.
        if (flag != null) PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(flag, true).commit()
        return Robolectric.buildActivity(BottomAppBarActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun click(a: BottomAppBarActivity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // Null when the click started nothing, as for a locked item that only shows a dialog.
        return shadowOf(a).nextStartedActivity
    }

    private fun shows(a: BottomAppBarActivity, title: Int, grid: Int, web: Int) {
        assertEquals(app.getString(title), a.findViewById<TextView>(R.id.bottomTitle).text.toString())
        assertEquals(grid, a.findViewById<View>(R.id.bottomTable).visibility)
        assertEquals(web, a.findViewById<View>(R.id.bottomWebView).visibility)
    }

    // grid item -> page and demo id; the part must index title_view to the item's own label
    private val items = listOf(
        R.id.bottomTextView to "textview", R.id.bottomEditText to "edittext", R.id.bottomButton to "button",
        R.id.bottomImage to "image", R.id.bottomCheckBox to "checkbox", R.id.bottomToast to "toast",
        R.id.bottomAlert to "alert", R.id.bottomSpinner to "spinner", R.id.bottomRadioBtn to "radiobtn",
        R.id.bottomSlider to "slider", R.id.bottomNumber to "number", R.id.bottomDate to "datepicker",
        R.id.bottomProgress to "progress", R.id.bottomNotif to "notif")

    /**
     * Turns an asset url back into an asset path and reads it, so a missing page fails the test
     * with an exception.
     */
    private fun readAsset(url: String) =
        app.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()

    @Test
    fun lockedOnlyTheTextViewOpens() {
        val a = start()
        shows(a, R.string.title_ui_cheatsheet, View.VISIBLE, View.GONE)
        val text = click(a, R.id.bottomTextView)!!
        assertEquals(DetailActivity::class.java.name, text.component!!.className)
        // The text view item sends part 6 and demo id 5, the lowest demo id.
        assertEquals(6 to 5, text.getIntExtra("BUNDLDE_PART", -1) to text.getIntExtra("BUNDLDE_FRAG", -1))

        // The 13 other grid items start nothing. With the 4 menu entries that makes the 17 dialogs
        // counted below, each showing the premium-only text.
        items.drop(1).forEach { assertNull(click(a, it.first)) }
        listOf(R.id.navigation_ui, R.id.navigation_layout, R.id.navigation_resource, android.R.id.home)
            .forEach { assertTrue(shadowOf(a).clickMenuItem(it)) }
        ShadowLooper.idleMainLooper()
        val prompts = ShadowDialog.getShownDialogs()
        assertEquals(13 + 4, prompts.size)
        prompts.forEach { assertEquals(app.getString(R.string.text_premium_only), shadowOf(it as AlertDialog).message) }
    }

    @Test
    fun unlockedItemsOpenTheirDemos() {
        val a = start("PREF_PREMIUM")
        val titles = app.resources.getStringArray(R.array.title_view)
        // Item i carries demo id 5 + i, so the 14th item, notif, gets 18 and the page 4-notif.html
        // in the assets.
        items.forEachIndexed { i, (id, page) ->
            val intent = click(a, id)!!
            assertEquals(DetailActivity::class.java.name, intent.component!!.className)
            assertEquals("file:///android_asset/4-$page.html", intent.getStringExtra("BUNDLDE_URL"))
            assertEquals(a.findViewById<TextView>(id).text, titles[intent.getIntExtra("BUNDLDE_PART", -1)])
            assertEquals(5 + i, intent.getIntExtra("BUNDLDE_FRAG", -1))
            assertTrue(readAsset(intent.getStringExtra("BUNDLDE_URL")!!).isNotBlank())
        }
        // None of the 14 clicks showed a locked prompt.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun unlockedPagesShowInTheWebViewAndTheFabBringsTheGridBack() {
        val a = start("PREF_SESSION4")
        val urls = app.resources.getStringArray(R.array.url_session4)
        val view = a.findViewById<WebView>(R.id.bottomWebView)
        val pages = listOf(
            Triple(R.id.navigation_ui, R.id.bottomBtnUi, R.string.title_ui),
            Triple(R.id.navigation_layout, R.id.bottomBtnLayout, R.string.title_layout),
            Triple(R.id.navigation_resource, R.id.bottomBtnResource, R.string.title_resource))
        // Each page is opened twice, once through the menu and once through its own button.
        pages.forEachIndexed { i, (menu, button, title) ->
            assertTrue(readAsset(urls[i]).isNotBlank())
            for (open in listOf({ shadowOf(a).clickMenuItem(menu) }, { click(a, button) })) {
                // The fab first brings the grid back, so each opening starts from the grid state.
                click(a, R.id.bottomAppBarFab)
                shows(a, R.string.title_ui_cheatsheet, View.VISIBLE, View.GONE)
                // Blanking the web view lets the url check below prove that this opening loaded
                // the page.
                view.loadUrl("about:blank")
                open()
                shows(a, title, View.GONE, View.VISIBLE)
                assertEquals(urls[i], shadowOf(view).lastLoadedUrl)
            }
        }
    }

    @Test
    fun assetLinksStayInTheWebViewOthersOpenOutside() {
        val a = start()
        val view = a.findViewById<WebView>(R.id.bottomWebView)
        // The client's answers are checked directly instead of loading pages through the view.
        val client = shadowOf(view).webViewClient
        // An asset link is handled in place: loaded into the same visible web view, with no
        // activity started.
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/4-button.html"))
        assertEquals("file:///android_asset/4-button.html", shadowOf(view).lastLoadedUrl)
        assertEquals(View.VISIBLE, view.visibility)
        assertNull(shadowOf(a).nextStartedActivity)
        // Any other url is handled too, but by starting an ACTION_VIEW intent with that url.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/a"))
        val out = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("https://example.org/a", out.dataString)
    }
}

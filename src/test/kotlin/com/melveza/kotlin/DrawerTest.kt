/*
 * Robolectric tests of the navigation drawer screen: the snackbar greeting, the fab's email, the
 * options menu dialogs, the drawer items, the session links and the deep link. idle runs the main
 * looper one second ahead so that posted and delayed work finishes. next returns the last activity
 * the screen started, and shown reads the fragment in the main content. container builds
 * FragmentContainerActivity from a started intent and returns its fragment.
 */
package com.melveza.kotlin

import android.app.Activity
import android.content.DialogInterface.*
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.EditTextPreference
import app.quiz.ui.*
import com.google.android.material.navigation.NavigationView
import com.melveza.kotlin.adapter.ListAdapterActivity
import com.melveza.kotlin.view.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // Robolectric does not draw, so the drawer's slide is settled here.
    private fun settle(d: DrawerLayout) = idle().also { d.computeScroll(); idle() }

    private fun launch(intent: Intent = Intent(app, NavigationDrawerActivity::class.java)) =
        Robolectric.buildActivity(NavigationDrawerActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Reads the snackbar's text view by the Material library's id; with no snackbar the result is
     * the string "null".
     */
    private fun snack(a: Activity) =
        a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()

    private fun next(a: Activity) = shadowOf(a).nextStartedActivity

    private fun shown(a: NavigationDrawerActivity) = a.supportFragmentManager.findFragmentById(R.id.main_content)

    private fun container(intent: Intent) =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get().also { idle() }
            .supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    @Test
    fun snackbarGreetsJohnAndFabWritesEmail() {
        val a = launch()
        assertEquals("USER NAME: John", snack(a))
        // Registers a handler for mailto intents so that the fab's email intent can resolve.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "m"; name = "m.M" } })
        a.findViewById<View>(R.id.fab).performClick()
        val mail = next(a)
        assertEquals("mailto:", mail.dataString)
        // The address goes in EXTRA_EMAIL as a one-element array, not in the mailto data.
        assertArrayEquals(arrayOf("contact@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(a.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(a.getString(R.string.text_email), mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun nameSetInSettingsShowsInSnackbarAndDrawerAndBackClosesDrawer() {
        // Setting the name through the settings fragment writes the shared preference that the
        // drawer activity reads at launch.
        val settings = container(
            Intent(app, FragmentContainerActivity::class.java).putExtra("FragmentContainerActivity:fragmentId", 0))
        (settings as SettingsFragment).findPreference<EditTextPreference>("pref_user_name")!!.text = "Ada"
        val a = launch()
        assertEquals("USER NAME: Ada", snack(a))
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START)
        // Lets the slide finish, since the drawer counts as open only once it ends.
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("Ada", a.findViewById<TextView>(R.id.navTitle).text.toString())
        // With the drawer open, back closes the drawer and leaves the activity running.
        a.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(a.isFinishing)
    }

    @Test
    fun motivationDialogAndMapItem() {
        val a = launch()
        val quotes = a.resources.getStringArray(R.array.motivation_quote).toList()
        shadowOf(a).clickMenuItem(R.id.action_popup)
        // The popup menu item shows a dialog with one of the motivation quotes.
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(first).message.toString() in quotes)
        // The positive button replaces that dialog with a new dialog showing another quote.
        first.getButton(BUTTON_POSITIVE).performClick()
        idle()
        val other = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(first, other)
        assertTrue(other.isShowing && shadowOf(other).message.toString() in quotes)
        assertEquals(a.getString(android.R.string.no), other.getButton(BUTTON_NEGATIVE).text.toString())
        // The neutral button closes the dialog without opening another, so it stays the latest.
        other.getButton(BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(other.isShowing)
        assertSame(other, ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(a).clickMenuItem(R.id.action_map)
        assertEquals(MapActivity::class.java.name, next(a).component!!.className)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val a = launch()
        // Menu identifiers select drawer items as a tap would.
        fun pick(id: Int) = a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0).also { idle() }
        pick(R.id.nav_material); assertTrue(shown(a) is MarkdownFragment)
        pick(R.id.nav_db); assertTrue(shown(a) is DbFragment)
        pick(R.id.nav_network); assertTrue(shown(a) is NetworkFragment)
        pick(R.id.nav_abc); assertTrue(shown(a) is SessionFragment)
        // Info starts an activity directly, while settings, about and glossary go through
        // FragmentContainerActivity.
        pick(R.id.nav_info); assertEquals(ListAdapterActivity::class.java.name, next(a).component!!.className)
        pick(R.id.nav_settings); assertTrue(container(next(a)) is SettingsFragment)
        pick(R.id.nav_about)
        val about = container(next(a)).requireView()
        // About is a plain fragment inflated from fragment_about, so its first child is checked
        // for the about text.
        assertEquals(app.getString(R.string.text_about), ((about as ViewGroup).getChildAt(0) as TextView).text.toString())
        pick(R.id.nav_glossary)
        val web = container(next(a)) as WebFragment
        val url = shadowOf(web.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("file:///android_asset/1-glossary.html", url)
        // Opening the asset throws if the glossary page is missing.
        app.assets.open(url.substringAfterLast('/')).close()
    }

    @Test
    fun sessionTitlesOpenTheirSessionsOrSayNotYet() {
        val a = launch()
        // Maps session number to part: sessions 1, 2, 3, 5, 6, 9 and 13 open ScrollingActivity
        // with part n − 1. Session 4 opens the bottom app bar screen, and the rest start nothing
        // and show the not-yet toast.
        val parts = mapOf(1 to 0, 2 to 1, 3 to 2, 5 to 4, 6 to 5, 9 to 8, 13 to 12)
        for (n in 1..13) {
            // Reset each time so that the toast check sees only this click's toast.
            ShadowToast.reset()
            // Views abcSession1 to abcSession13 are found by name through their resource ids.
            a.findViewById<View>(app.resources.getIdentifier("abcSession$n", "id", app.packageName)).performClick()
            val started = next(a)
            when (n) {
                4 -> assertEquals(BottomAppBarActivity::class.java.name, started.component!!.className)
                in parts -> {
                    assertEquals(ScrollingActivity::class.java.name, started.component!!.className)
                    assertEquals(parts[n], started.getIntExtra("BUNDLDE_PART", -1))
                }
                else -> {
                    assertNull(started)
                    assertEquals(app.getString(R.string.text_not_yet), ShadowToast.getTextOfLatestToast())
                }
            }
        }
    }

    @Test
    fun materialLinkOpensMarkdownAndItsButtonOpensItsCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("courseapp://materiald"))
        // The courseapp scheme link resolves to the drawer activity, which then shows the markdown
        // fragment.
        assertEquals(NavigationDrawerActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val a = launch(link)
        assertTrue(shown(a) is MarkdownFragment)
        val button = shown(a)!!.requireView().findViewById<Button>(R.id.mdGitLabLink)
        assertEquals("See the code", button.text.toString())
        button.performClick()
        // The button opens entry 10 of App.gitlabUrls.
        assertEquals(App.gitlabUrls[10], next(a).dataString)
    }
}

/*
 * Drives session pages through a shared helper object that QuizTest also uses. The helpers open
 * the scrolling session activity for a part, click a view and return the intent it started, and
 * check the extras of an intent that opens the fragment container. The tests compare each page's
 * title, icon, text and table of contents with resource arrays, and follow list rows, expandable
 * sections and deep links to the URLs they open. They also check how WebView links are handled and
 * which buttons the premium flag locks.
 */
package com.melveza.kotlin

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.ExpandableListView.getPackedPositionForChild
import android.widget.ImageView
import android.widget.ListView
import com.melveza.kotlin.SessionPages.PARTS
import com.melveza.kotlin.SessionPages.assertOpens
import com.melveza.kotlin.SessionPages.click
import com.melveza.kotlin.SessionPages.session
import com.melveza.kotlin.SessionPages.start
import com.melveza.kotlin.SessionPages.unlock
import com.melveza.kotlin.view.FragmentContainerActivity
import com.melveza.kotlin.view.PurchaseActivity
import com.melveza.kotlin.view.ScrollingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Helpers shared by SessionPageTest and QuizTest. */
object SessionPages {
    /** Parts the session list opens. */
    val PARTS = listOf(0, 1, 2, 4, 5, 8, 12)

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * The part is passed under the extra key "BUNDLDE_PART", which is the same key assertOpens
     * reads.
     */
    fun session(part: Int) = start(ScrollingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScrollingActivity::class.java).putExtra("BUNDLDE_PART", part))

    /** Clicks the view and returns the activity it starts, if any. */
    fun click(a: Activity, id: Int): Intent? {
        a.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent it returns, so each started activity can be read
        // only once; it is null when nothing was started.
        return shadowOf(a).nextStartedActivity
    }

    /**
     * Only the PREF_PREMIUM flag is set, which is enough to unlock the premium buttons.
     */
    fun unlock() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putBoolean("PREF_PREMIUM", true).commit()

    fun assertOpens(intent: Intent?, fragmentId: Int, url: String?, part: Int) {
        assertEquals(FragmentContainerActivity::class.java.name, intent!!.component!!.className)
        // A missing extra reads as -1, so a missing fragment id or part cannot match a real value.
        assertEquals(fragmentId, intent.getIntExtra("FragmentContainerActivity:fragmentId", -1))
        assertEquals(url, intent.getStringExtra("BUNDLDE_URL"))
        assertEquals(part, intent.getIntExtra("BUNDLDE_PART", -1))
    }
}

@RunWith(RobolectricTestRunner::class)
class SessionPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val res = app.resources

    /**
     * url_session holds one array resource per part; the value at the part's index is resolved to
     * that part's URL list.
     */
    private fun urls(part: Int) = res.getStringArray(res.obtainTypedArray(R.array.url_session).getResourceId(part, 0))

    @Test
    fun eachPartShowsItsSessionAndContents() {
        for (part in PARTS) {
            val a = session(part)
            assertEquals(res.getStringArray(R.array.title_session)[part], a.title)
            assertEquals(App.androidIcons[part],
                shadowOf(a.findViewById<ImageView>(R.id.scrollingDetailsImg).drawable).createdFromResId)
            assertEquals(res.getStringArray(R.array.text_session)[part],
                shadowOf(a.findViewById<WebView>(R.id.scrollTextSession)).lastLoadData.data)
            val list = a.findViewById<ListView>(R.id.scrollList)
            val toc = res.getStringArray(res.obtainTypedArray(R.array.toc_session).getResourceId(part, 0))
            assertEquals(toc.toList(), (0 until list.count).map { list.adapter.getItem(it) })
            // Row i must open fragment 2 with URL i of the same part.
            toc.indices.forEach { row ->
                list.performItemClick(null, row, row.toLong())
                assertOpens(shadowOf(a).nextStartedActivity, 2, urls(part)[row], part)
            }
            // The last URL is the premium sources link: no free row reaches it.
            assertFalse(urls(part).last() in urls(part).take(toc.size))
        }
    }

    @Test
    fun tocButtonOpensTheSectionsAndAChildItsGroupUrl() {
        for (part in PARTS) {
            val intent = click(session(part), R.id.scrollBtn)
            assertOpens(intent, 3, null, part)
            val a = start(FragmentContainerActivity::class.java, intent!!)
            val list = a.findViewById<ExpandableListView>(R.id.detailExpandList)
            val adapter = list.expandableListAdapter
            val toc = res.getStringArray(res.obtainTypedArray(R.array.toc_session).getResourceId(part, 0))
            val sections = res.obtainTypedArray(res.obtainTypedArray(R.array.toc_section).getResourceId(part, 0))
            assertEquals(toc.toList(), (0 until adapter.groupCount).map { adapter.getGroup(it) })
            for (g in toc.indices) {
                assertEquals(res.getStringArray(sections.getResourceId(g, 0)).toList(),
                    (0 until adapter.getChildrenCount(g)).map { adapter.getChild(g, it) })
                // The group must be expanded so its child has a flat list position to click.
                list.expandGroup(g)
                // Clicking child 1 of group g is expected to open group g's URL, not one specific
                // to the child.
                list.performItemClick(null, list.getFlatListPosition(getPackedPositionForChild(g, 1)), 0)
                assertOpens(shadowOf(a).nextStartedActivity, 2, urls(part)[g], part)
            }
            assertFalse(urls(part).last() in urls(part).take(adapter.groupCount))
        }
    }

    @Test
    fun deepLinksOpenTheirPart() {
        val links = mapOf("abc" to 0, "kotlin" to 1, "menus" to 4, "recyclerview" to 5,
            "communication" to 8, "crossplatform" to 12)
        for ((host, part) in links) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("examplecourse://$host"))
            val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
            assertEquals(ScrollingActivity::class.java.name, target)
            // Part 2 is passed on purpose, and the title must still match the link's host, so the
            // host takes precedence over the extra.
            val a = start(ScrollingActivity::class.java, view.setClassName(app, target).putExtra("BUNDLDE_PART", 2))
            assertEquals(res.getStringArray(R.array.title_session)[part], a.title)
        }
    }

    @Test
    fun sessionTextLinksOpenAssetsInPlaceAndOthersOutside() {
        val a = session(0)
        val text = a.findViewById<WebView>(R.id.scrollTextSession)
        val client = shadowOf(text).webViewClient
        val glossary = "file:///android_asset/1-glossary.html"
        // A glossary asset loads into the page's own web view, while the custom-scheme link is
        // handed out as an ACTION_VIEW intent; both calls report the URL as handled.
        assertTrue(client.shouldOverrideUrlLoading(text, glossary))
        assertEquals(glossary, shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(text, "examplecourse://lifecycle"))
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "examplecourse://lifecycle", view.action to view.dataString)
    }

    @Test
    fun lockedButtonsAskForPremiumAndFabOpensPurchase() {
        val a = session(1)
        // Without the premium flag, each of the three buttons starts nothing and shows the
        // premium-only dialog. Accepting that dialog opens the purchase screen.
        for (id in listOf(R.id.srollBtnPrez, R.id.scrollBtnQuiz, R.id.srollBtnSrc)) {
            assertEquals(null, click(a, id))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(R.string.text_premium_only), shadowOf(dialog).message)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(PurchaseActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        assertEquals(PurchaseActivity::class.java.name, click(a, R.id.fab)!!.component!!.className)
    }

    @Test
    fun unlockedButtonsOpenPrezQuizAndSources() {
        unlock()
        val a = session(4)
        assertEquals(res.getStringArray(R.array.url_prez)[4], click(a, R.id.srollBtnPrez)!!.dataString)
        // The quiz opens fragment 4 with no URL, while sources open fragment 2 with the part's
        // last URL.
        assertOpens(click(a, R.id.scrollBtnQuiz), 4, null, 4)
        assertOpens(click(a, R.id.srollBtnSrc), 2, urls(4).last(), 4)
        // Once unlocked, the floating button starts nothing and only shows a toast.
        assertEquals(null, click(a, R.id.fab))
        assertEquals("cool", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageKeepsAssetLinksAndBrowsesOthers() {
        val a = session(0)
        a.findViewById<ListView>(R.id.scrollList).performItemClick(null, 0, 0)
        val page = start(FragmentContainerActivity::class.java, shadowOf(a).nextStartedActivity)
        val web = page.findViewById<WebView>(R.id.webView)
        // The page opened from row 0 loads URL 0 of part 0, then keeps asset links in place and
        // sends an https link outside as a viewing intent.
        assertEquals(urls(0)[0], shadowOf(web).lastLoadedUrl)
        val asset = "file:///android_asset/4-ui.html"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, asset))
        assertEquals(asset, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://docs.example/x"))
        assertEquals("https://docs.example/x", shadowOf(page).nextStartedActivity.dataString)
    }
}

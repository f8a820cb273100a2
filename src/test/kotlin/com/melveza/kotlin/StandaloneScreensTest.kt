package com.melveza.kotlin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melveza.kotlin.adapter.ListAdapterActivity
import com.melveza.kotlin.view.LifeCycleActivity
import com.melveza.kotlin.view.orientation.FirstPaneFragment
import com.melveza.kotlin.view.orientation.SecondPaneFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class StandaloneScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun link(host: String) = Intent(Intent.ACTION_VIEW, Uri.parse("examplecourse://$host"))

    // Opens the activity the manifest names for the link, as the session text's link does.
    @Suppress("UNCHECKED_CAST")
    private fun open(host: String): AppCompatActivity {
        val name = app.packageManager.resolveActivity(link(host), 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(name) as Class<AppCompatActivity>, link(host)).setup().get()
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    private fun opened(a: Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun eachLinkedScreenOpensItsCodeLink() {
        // Each triple holds a link host, that screen's link button and an index into
        // App.gitlabUrls; the host labels any failing assertion.
        val screens = listOf(Triple("lifecycle", R.id.lifeGitLabLink, 3), Triple("numberpicker", R.id.numberGitLabLink, 14),
            Triple("relative", R.id.relativeGitLabLink, 15), Triple("button", R.id.buttonGitLabLink, 5),
            Triple("orientation", R.id.orientationGitLabLink, 13))
        for ((host, button, index) in screens) {
            val a = open(host)
            click(a, button)
            assertEquals(host, App.gitlabUrls[index], opened(a).dataString)
        }
    }

    @Test
    fun lifeCycleToastsAndLogsEachCallback() {
        Robolectric.buildActivity(LifeCycleActivity::class.java, link("lifecycle"))
            .setup().pause().stop().restart().resume().pause().stop().destroy()
        val calls = listOf("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
            "onResume", "onPause", "onStop", "onDestroy")
        assertEquals(calls, ShadowLog.getLogsForTag("LifeCycleActivity").map { it.msg })
        // Every callback must both log under the LifeCycleActivity tag and show its own toast.
        assertEquals(calls.size, ShadowToast.shownToastCount())
        calls.forEach { assertTrue(it, ShadowToast.showedToast(it)) }
    }

    @Test
    fun numberPickerToastsThePickedLabel() {
        val picker = open("numberpicker").findViewById<NumberPicker>(R.id.numberPicker)
        // The labels run 5, 10, …, 30, which makes six entries.
        assertEquals((5..30 step 5).map { "$it" }, picker.displayedValues.toList())
        // What a turn of the wheel calls
        ReflectionHelpers.callInstanceMethod<Any>(picker, "setValueInternal",
            from(Int::class.javaPrimitiveType, 3), from(Boolean::class.javaPrimitiveType, true))
        assertEquals("20", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun buttonScreenGoesUpAndOrientationShowsBothPanes() {
        val button = open("button")
        // The home menu item must finish the activity.
        shadowOf(button).clickMenuItem(android.R.id.home)
        assertTrue(button.isFinishing)
        val panes = open("orientation").supportFragmentManager
        assertTrue(panes.findFragmentById(R.id.firstPane) is FirstPaneFragment)
        assertTrue(panes.findFragmentById(R.id.secondPane) is SecondPaneFragment)
    }

    @Test
    fun ankoScreenWritesEmail() {
        // Registers a handler for mailto SENDTO intents so the email intent has somewhere to
        // resolve.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "m"; name = "m.M" } })
        val a = open("anko")
        click(a, R.id.emailImg)
        val mail = opened(a)
        assertArrayEquals(arrayOf("someone@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(a.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun versionListShowsTwentyRowsWithLinkAndUp() {
        val a = Robolectric.buildActivity(ListAdapterActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.androidVersionRecyclerView)
        // Measuring and laying out the list creates its row views; without this, getChildAt(0)
        // would have no row to read.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals(a.resources.getStringArray(R.array.androidVersionName)[0],
            list.getChildAt(0).findViewById<TextView>(R.id.androidVersionName).text.toString())
        (list.parent as ViewGroup).getChildAt(2).performClick()
        assertEquals(App.gitlabUrls[6], opened(a).dataString)
        shadowOf(a).clickMenuItem(android.R.id.home)
        assertTrue(a.isFinishing)
    }
}

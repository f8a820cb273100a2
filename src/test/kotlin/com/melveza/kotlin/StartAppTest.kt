/*
 * Finds the launcher activity through the package manager, builds it through Robolectric's full
 * setup lifecycle, then reads thirteen TextViews by resource name and checks their texts, in
 * order, against the title_session array.
 */
package com.melveza.kotlin

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as Android would: the activity the manifest names as launcher, then prints
 * what its first screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun launcherOpensOnTheSessionList() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get() as AppCompatActivity
        // Runs the work the activity posted to the main looper during setup, so it has finished
        // before the views are read.
        ShadowLooper.idleMainLooper()

        // getIdentifier returns 0 for a name it cannot find, so a missing abcSessionN id leaves no
        // view to read.
        val ids = (1..13).map { app.resources.getIdentifier("abcSession$it", "id", app.packageName) }
        val shown = ids.map { activity.findViewById<TextView>(it).text.toString() }
        println("Toolbar: ${activity.supportActionBar!!.title}")
        shown.forEachIndexed { i, title -> println("Session ${i + 1}: $title") }

        // The comparison is ordered and exact: view n must show array entry n-1, and the array
        // must hold exactly 13 titles.
        assertEquals(app.resources.getStringArray(R.array.title_session).toList(), shown)
    }
}

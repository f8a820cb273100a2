/*
 * Robolectric tests of the course lists opened from the drawer. They cover the local database
 * table, the db item that saves and then lists a default course, and the network item that
 * downloads from a local CourseServer. The drawer activity is built once per test, after the
 * shared table is cleared. Loading runs off the main thread, so waitFor drains the main looper in
 * 20 ms steps until a condition holds or 10 seconds pass; pick selects a drawer item and drains
 * the looper.
 */
package com.melveza.kotlin

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.quiz.ui.DbFragment
import app.quiz.ui.NetworkFragment
import com.google.android.material.navigation.NavigationView
import com.melveza.kotlin.model.CourseDb
import com.melveza.kotlin.model.CourseDbHelper
import com.melveza.kotlin.model.MobileCourse
import com.melveza.kotlin.model.MobileCourseTable
import com.melveza.kotlin.view.FragmentContainerActivity
import courseserver.CourseServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CourseListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Built on first use, so a test that never touches the drawer, such as the schema test, leaves
     * the table as it is.
     */
    private val drawer by lazy {
        // The fragments share one helper for the whole run: start on an empty table.
        CourseDbHelper.instance.use { delete(MobileCourseTable.NAME, null, null) }
        Robolectric.buildActivity(NavigationDrawerActivity::class.java).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    private fun pick(item: Int) {
        drawer.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.courseTitle).text.toString() }

    @Test
    fun dbTableKeepsColumnOrderAndUpgradeRebuildsIt() {
        // A version-1 database with an older two-column table, which CourseDbHelper must then
        // upgrade.
        app.openOrCreateDatabase(CourseDbHelper.DB_NAME, 0, null).use {
            it.execSQL("CREATE TABLE MobileCourse(_id INTEGER PRIMARY KEY, title TEXT)")
            it.execSQL("INSERT INTO MobileCourse(title) VALUES('old')")
            it.version = 1
        }
        val helper = CourseDbHelper(app)
        val db = CourseDb(helper)
        val c = MobileCourse("Kotlin", "Language", 45, "k.png")
        // The rebuilt table starts empty: the old row is gone and new ids start at 1.
        assertEquals(1L, db.saveCourse(c))
        assertEquals(2L, db.saveCourse(c.copy(title = "Java", time = 9)))
        assertEquals(listOf(c, c.copy(title = "Java", time = 9)), db.requestCourses())
        helper.use {
            // In SQLite's table_info rows, columns 1, 2 and 5 are name, type and primary-key flag,
            // so _id must be the first column and an INTEGER key.
            rawQuery("PRAGMA table_info(MobileCourse)", null).use { q ->
                q.moveToFirst()
                assertEquals(listOf("_id", "INTEGER", "1"), listOf(q.getString(1), q.getString(2), q.getString(5)))
            }
        }
    }

    @Test
    fun dbItemSavesDefaultCourseAndShowsItOnNextLoad() {
        // The first pick finds the table empty and saves the default course; the list stays empty
        // on this load.
        pick(R.id.nav_db)
        waitFor { CourseDb().requestCourses().size == 1 }
        assertEquals(0, drawer.findViewById<RecyclerView>(R.id.dbList).childCount)

        // The rows come after the list was laid out empty: CoursesLoadedUiTask shows them.
        synchronized(CourseDbHelper.instance) {
            pick(R.id.nav_db)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // The loading thread leaves the adapter's list alone: the row joins it on the UI thread.
        val fragment = drawer.supportFragmentManager.findFragmentById(R.id.main_content) as DbFragment
        val end = System.currentTimeMillis() + 10_000
        // Waits until the load posts work to the main looper. Until that work runs, the fragment's
        // list must still be empty, proving rows are added only on the UI thread.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(0, fragment.courses.size)
        val list = drawer.findViewById<RecyclerView>(R.id.dbList)
        // The list shows the one saved row only after the posted task has run.
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        // The default course's title, module and duration text, and its image from the android
        // drawable.
        assertEquals(listOf("ABCD Android", "Android", "Duration: 120"),
            listOf(R.id.courseTitle, R.id.courseModule, R.id.courseTime).map { row.findViewById<TextView>(it).text.toString() })
        val img = row.findViewById<ImageView>(R.id.courseImg).drawable
        assertEquals(R.drawable.android, shadowOf(img).createdFromResId)

        drawer.findViewById<android.view.View>(R.id.dbGitLabLink).performClick()
        assertEquals("https://gitlab.example/course/database", shadowOf(drawer).nextStartedActivity.dataString)
    }

    @Test
    fun networkItemLoadsFromTheSetServerAndSavesByTheRule() {
        // Appends a third course to the stub file's array by cutting off its closing bracket, so
        // three courses are served.
        val json = File("stubs/courseserver/courses.json").readText().trimEnd().removeSuffix("]") +
            ", {\"title\": \"Saving data\", \"module\": \"Again\", \"time\": 1, \"img\": \"\"}]"
        val file = File.createTempFile("courses", ".json").apply { writeText(json); deleteOnExit() }
        // Port 0 lets the server take a free port, read back from server.address.
        val server = CourseServer.start(0, file.toPath())
        try {
            pick(R.id.nav_settings)
            val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java,
                shadowOf(drawer).nextStartedActivity).setup().get()
            val fragment = settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
            val address = fragment.findPreference<EditTextPreference>(app.getString(R.string.pref_server_url))!!
            // The default server address, before it is pointed at the local server.
            assertEquals("https://api.example/", address.text)
            address.text = "http://127.0.0.1:${server.address.port}/"

            pick(R.id.nav_network)
            val list = drawer.findViewById<RecyclerView>(R.id.networkRecycler)
            waitFor { list.childCount == 3 }
            val expected = listOf("Getting started", "Lists and adapters", "Saving data")
            assertEquals(expected, titles(list))
            assertEquals(expected, CourseDb().requestCourses().map { it.title })
            val first = drawer.supportFragmentManager.findFragmentById(R.id.main_content) as NetworkFragment
            // A download that saves stores the fragment's startTime as the last download date.
            assertEquals(first.startTime, prefs.getLong(App.lastDownloadDateKey, 0))

            // Downloaded again within the week: listed, not saved again.
            pick(R.id.nav_network)
            val again = drawer.findViewById<RecyclerView>(R.id.networkRecycler)
            waitFor { again.childCount == 3 }
            assertEquals(3, CourseDb().requestCourses().size)

            // The last download was more than a week ago: the new courses are saved.
            prefs.edit().putLong(App.lastDownloadDateKey, System.currentTimeMillis() - App.weekMillis - 60_000).commit()
            pick(R.id.nav_network)
            val late = drawer.findViewById<RecyclerView>(R.id.networkRecycler)
            waitFor { late.childCount == 3 }
            // Three more rows: the stored date is set one week and one minute back, just past
            // App.weekMillis.
            assertEquals(6, CourseDb().requestCourses().size)
        } finally {
            // Stopped at once, even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun networkFailureLogsKoAndKeepsTheDate() {
        // Opens and closes a socket to get a port that nothing listens on, so the connection is
        // refused.
        val port = ServerSocket(0).use { it.localPort }
        prefs.edit().putString(app.getString(R.string.pref_server_url), "http://127.0.0.1:$port/").commit()
        pick(R.id.nav_network)
        waitFor { ShadowLog.getLogsForTag("NetworkFragment").any { it.msg == "KO" } }
        // A failed download logs KO under the fragment's tag and leaves the date unset, read here
        // as the default 0.
        assertEquals(0L, prefs.getLong(App.lastDownloadDateKey, 0))
    }
}

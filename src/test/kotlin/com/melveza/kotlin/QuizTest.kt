/*
 * Tests the quiz screen from a session's quiz button and from the bottom bar's quiz sheet. The
 * expected questions, options and answer indices are read from the same JSON assets the app uses.
 * Each answer picks a radio option and taps the answer button. A right answer advances with a
 * toast, while a wrong or empty answer shows a dialog that next() confirms. Two tests recreate the
 * activity midway to check that the question index and the score are kept.
 */
package com.melveza.kotlin

import android.app.AlertDialog
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import app.common.base.quiz.ui.QuizDialog
import com.google.android.material.bottomappbar.BottomAppBar
import com.melveza.kotlin.SessionPages.PARTS
import com.melveza.kotlin.SessionPages.click
import com.melveza.kotlin.SessionPages.session
import com.melveza.kotlin.SessionPages.start
import com.melveza.kotlin.SessionPages.unlock
import com.melveza.kotlin.view.BottomAppBarActivity
import com.melveza.kotlin.view.FragmentContainerActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The path_quiz string array holds an asset path per part. Each JSON entry has "question",
     * four "opt" strings and the "ans" index.
     */
    private fun quizJson(part: Int) =
        JSONArray(app.assets.open(app.resources.getStringArray(R.array.path_quiz)[part]).reader().readText())

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private val options = listOf(R.id.quizOpt0, R.id.quizOpt1, R.id.quizOpt2, R.id.quizOpt3)

    /** Picks option [opt] (or none when -1) and answers. */
    private fun answer(v: View, opt: Int) {
        if (opt >= 0) v.findViewById<RadioButton>(options[opt]).isChecked = true
        v.findViewById<View>(R.id.quizBtn).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun next() {
        // Confirms the dialog shown after a wrong or empty answer, which moves on to the next
        // question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun everyPartsExercisesShowItsQuizFile() {
        // The quiz button is premium-only, so the flag must be set before any session page opens.
        unlock()
        for (part in PARTS) {
            // The !! fails the test if the quiz button started no activity.
            val a = start(FragmentContainerActivity::class.java, click(session(part), R.id.scrollBtnQuiz)!!)
            val v = a.window.decorView
            val q = quizJson(part).getJSONObject(0)
            assertEquals("1 / ${quizJson(part).length()}", text(v, R.id.quizState))
            assertEquals(q.getString("question"), text(v, R.id.quizQuestion))
            assertEquals((0..3).map { q.getJSONArray("opt").getString(it) }, options.map { text(v, it) })
        }
    }

    @Test
    fun answersScoreOrShowTheRightOptionAndSurviveRecreation() {
        unlock()
        val ctl = Robolectric.buildActivity(FragmentContainerActivity::class.java,
            click(session(0), R.id.scrollBtnQuiz)).setup()
        val json = quizJson(0)
        // Part 0's file has three questions, so the counters below read "2 / 3" and "3 / 3".
        val ans = (0 until json.length()).map { json.getJSONObject(it).getInt("ans") }

        answer(ctl.get().window.decorView, ans[0])
        assertEquals(app.getString(R.string.text_good_answer), ShadowToast.getTextOfLatestToast())
        assertEquals("2 / 3", text(ctl.get().window.decorView, R.id.quizState))

        // (ans + 1) % 4 always chooses a different option, for example answer 3 becomes option 0.
        answer(ctl.get().window.decorView, (ans[1] + 1) % 4)
        val right = json.getJSONObject(1).getJSONArray("opt").getString(ans[1])
        // The dialog quotes the right option between « and », then adds the was-correct text.
        assertEquals("\u00ab $right \u00bb " + app.getString(R.string.text_was_correct),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        next()
        assertEquals("3 / 3", text(ctl.get().window.decorView, R.id.quizState))

        // After recreation the view is looked up again, and it must still be on the third question
        // with one point kept.
        ctl.recreate()
        ShadowLooper.idleMainLooper()
        val v = ctl.get().window.decorView
        assertEquals("3 / 3", text(v, R.id.quizState))
        answer(v, ans[2])
        // One right answer, one wrong answer and a final right answer give the score 2 / 3.
        assertEquals(app.getString(R.string.text_well_done) + "\n " + app.getString(R.string.text_score) + " 2 / 3",
            text(v, R.id.quizScore))
    }

    @Test
    fun noRightAnswerEndsOnReplay() {
        unlock()
        val a = start(FragmentContainerActivity::class.java, click(session(12), R.id.scrollBtnQuiz)!!)
        val v = a.window.decorView
        // Leaving every question of part 12 unanswered ends on the replay text instead of a score.
        repeat(quizJson(12).length()) { answer(v, -1); next() }
        assertEquals(app.getString(R.string.text_replay), text(v, R.id.quizScore))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.quizScore).visibility)
    }

    @Test
    fun bottomBarHomeOpensTheQuizSheetWhichSurvivesRecreation() {
        unlock()
        val ctl = Robolectric.buildActivity(BottomAppBarActivity::class.java).setup()
        val bar = ctl.get().findViewById<BottomAppBar>(R.id.bottomAppBar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is looked up again on each call, because recreation gives a new QuizDialog
        // instance.
        fun sheet() = ctl.get().supportFragmentManager.fragments.filterIsInstance<QuizDialog>().single()
        assertEquals(true, sheet().dialog!!.isShowing)
        assertEquals("1 / 3", text(sheet().requireView(), R.id.quizState))
        val json = quizJson(0)
        answer(sheet().requireView(), json.getJSONObject(0).getInt("ans"))

        ctl.recreate()
        ShadowLooper.idleMainLooper()
        val v = sheet().requireView()
        assertEquals("2 / 3", text(v, R.id.quizState))
        answer(v, json.getJSONObject(1).getInt("ans"))
        answer(v, json.getJSONObject(2).getInt("ans"))
        assertEquals(app.getString(R.string.text_well_done) + "\n " + app.getString(R.string.text_score) + " 3 / 3",
            text(v, R.id.quizScore))
    }
}

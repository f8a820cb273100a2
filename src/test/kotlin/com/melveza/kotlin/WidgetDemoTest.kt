/*
 * Each test reaches a widget demo the way a user does. It stores the premium flag, opens
 * BottomAppBarActivity, clicks one grid item and starts DetailActivity with the intent that click
 * fired. It then acts on the demo's views and checks the toast, dialog, drawable or notification
 * through Robolectric shadows. The main looper is idled after setup and after each click, so
 * posted work runs before any assertion.
 */
package com.melveza.kotlin

import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.*
import com.melveza.kotlin.view.BottomAppBarActivity
import com.melveza.kotlin.view.DetailActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetDemoTest {
    private val app = RuntimeEnvironment.getApplication()

    /** DetailActivity started with the intent the unlocked grid item sends. */
    private fun demo(item: Int): DetailActivity {
        // commit() writes synchronously, so the flag is stored before the grid activity is created
        // on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_PREMIUM", true).commit()
        val grid = Robolectric.buildActivity(BottomAppBarActivity::class.java).setup().get()
        grid.findViewById<View>(item).performClick()
        // The intent is taken off Robolectric's record of started activities; it is null if the
        // click started none.
        val intent = shadowOf(grid).nextStartedActivity
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * The looper is idled after the click so any handler the click posted has run before the
     * caller asserts.
     */
    private fun DetailActivity.click(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    /**
     * An Int is read as a string resource id and resolved, so both toast(R.string.x) and
     * toast("literal") work. The duration defaults to LENGTH_SHORT, so long toasts must pass
     * LENGTH_LONG. Only the latest toast is checked, so each call must follow the action that
     * raised it.
     */
    private fun toast(text: Any, duration: Int = Toast.LENGTH_SHORT) {
        assertEquals(if (text is Int) app.getString(text) else text, ShadowToast.getTextOfLatestToast())
        assertEquals(duration, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun detailShowsTitleIconPageAndDemo() {
        val a = demo(R.id.bottomSpinner)
        assertEquals(app.getString(R.string.widget_spinner), a.supportActionBar!!.title)
        val icon = a.findViewById<ImageView>(R.id.detailIcon).drawable
        assertEquals(App.widgetIcons[7], shadowOf(icon).createdFromResId)
        assertEquals("file:///android_asset/4-spinner.html", shadowOf(a.findViewById<WebView>(R.id.detailWebView)).lastLoadedUrl)
        val spinner = a.findViewById<Spinner>(R.id.mainSpinner)
        assertEquals(app.resources.getStringArray(R.array.title_view).toList(),
            (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
    }

    @Test
    fun textEditButtonImageDemos() {
        var a = demo(R.id.bottomTextView)
        a.click(R.id.mainTextView)
        assertEquals("???", a.findViewById<TextView>(R.id.mainTextView).text.toString())

        demo(R.id.bottomEditText).findViewById<EditText>(R.id.mainEditText).setText("hello")
        toast("hello")

        demo(R.id.bottomButton).click(R.id.mainButton)
        toast(R.string.text_well_done, Toast.LENGTH_LONG)

        a = demo(R.id.bottomImage)
        val image = a.findViewById<ImageView>(R.id.mainImage)
        // Three clicks are checked: sun, beach, sun again. The demo must therefore alternate
        // between two drawables, and its first click gives ic_sun.
        for (res in listOf(R.drawable.ic_sun, R.drawable.ic_beach_access, R.drawable.ic_sun)) {
            a.click(R.id.mainImage)
            assertEquals(res, shadowOf(image.drawable).createdFromResId)
        }
    }

    @Test
    fun checkToastRadioSliderDemos() {
        var a = demo(R.id.bottomCheckBox)
        val peace = a.findViewById<CheckBox>(R.id.mainPeace)
        val love = a.findViewById<CheckBox>(R.id.mainLove)
        // All four checkbox pairs are confirmed in turn, each expecting its own long toast; for
        // example, peace off and love on gives "Love <3".
        for ((p, l, text) in listOf(Triple(true, true, "/!\\ Peace & Love <3"), Triple(false, true, "Love <3"),
                Triple(true, false, "¡Peace!"), Triple(false, false, "Bouhh"))) {
            peace.isChecked = p
            love.isChecked = l
            a.click(R.id.mainConfirm)
            toast(text, Toast.LENGTH_LONG)
        }

        a = demo(R.id.bottomToast)
        a.click(R.id.mainToastShort); toast(R.string.label_toast_short)
        a.click(R.id.mainToastLong); toast(R.string.label_toast_long, Toast.LENGTH_LONG)
        a.click(R.id.mainToastAnko); toast(R.string.label_toast_splitties)

        a = demo(R.id.bottomRadioBtn)
        a.findViewById<RadioButton>(R.id.mainRadioLove).performClick(); toast(R.string.label_love)
        a.findViewById<RadioButton>(R.id.mainRadioPeace).performClick(); toast(R.string.label_peace)

        a = demo(R.id.bottomSlider)
        // Setting progress from code still calls the seek bar's change listener, with fromUser
        // false, so the demo's toast is expected.
        a.findViewById<SeekBar>(R.id.mainSeekBar).progress = 7; toast("--> 7")
        // The first click must give ON and the second OFF, so the switch has to start unchecked.
        a.click(R.id.mainSwitch); toast("ON")
        a.click(R.id.mainSwitch); toast("OFF")
    }

    @Test
    fun pickerDialogAndNotificationDemos() {
        var a = demo(R.id.bottomNumber)
        val picker = a.findViewById<NumberPicker>(R.id.mainNumberPicker)
        assertEquals(10 to 30, picker.minValue to picker.maxValue)
        // The listener is taken from the picker's shadow and called with old value 10 and new
        // value 12, standing in for a scroll.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 10, 12); toast("<-- 12 -->")

        a = demo(R.id.bottomDate)
        val cal = a.findViewById<CalendarView>(R.id.mainCalendarView)!!
        // a picked day calls the listener the demo set on the calendar
        val d = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(cal)
        // This walks the delegate's class and every superclass and takes the first field typed as
        // OnDateChangeListener; first() throws if none exists.
        val f = generateSequence<Class<*>>(d.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .first { it.type == CalendarView.OnDateChangeListener::class.java }.apply { isAccessible = true }
        (f.get(d) as CalendarView.OnDateChangeListener).onSelectedDayChange(cal, 2024, 11, 5)
        // Month 11 is 0-based and must be shown as 12; the regex allows one or more spaces after
        // the colon.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Date picked : +12 / 5 / 2024 ")))

        a = demo(R.id.bottomAlert)
        a.click(R.id.mainAlert)
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.text_alert), shadowOf(first).message)
        assertEquals(app.getString(R.string.action_like), first.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After pressing like and idling the looper, the latest dialog must be a different
        // instance and must be showing.
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(again !== first && again.isShowing)

        demo(R.id.bottomProgress).click(R.id.mainProgress)
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        assertEquals("This a progress dialog", shadowOf(progress).message)

        demo(R.id.bottomNotif).click(R.id.mainNotif)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 13 is the id the demo posts with; the shadow returns null for any other id.
        val n = shadowOf(nm).getNotification(13)
        assertEquals("CHANNEL007", n.channelId)
        assertEquals(app.getString(R.string.label_notification_channel), nm.getNotificationChannel("CHANNEL007").name)
    }
}

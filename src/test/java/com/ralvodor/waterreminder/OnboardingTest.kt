/*
 * Drives the first-run screen under Robolectric and checks what it leaves behind: the seeded
 * drinks and reminder, the repeating alarm, the text that the pickers and switches produce, the
 * preferences that Done writes and the jump to MainActivity. The file-level pick helper opens a
 * picker dialog, sets its wheels by index and saves. Each step that opens a dialog or posts work
 * is followed by idle, so later reads see its result. setUp calls runSynchronously, so
 * blockingFirst database reads return what onboarding has just written. Two smaller tests cover
 * hiding the keyboard on an outside touch and the intake formula.
 */
package com.ralvodor.waterreminder

import android.app.AlarmManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE
import android.widget.*
import com.bigkoo.pickerview.lib.WheelView
import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.util.CalcUtils.Companion.calcWaterConsumption
import com.ralvodor.waterreminder.util.TimeUtils
import kotlinx.android.synthetic.main.welcome_settings_layout.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps [open], turns the picker's wheels to [items] and presses Save. */
private fun pick(open: View, vararg items: Int) {
    // The click shows the dialog, and idle lets it be created before getLatestDialog reads it.
    open.performClick(); idle()
    val d = ShadowDialog.getLatestDialog()
    // Wheel i in the dialog's optionspicker row gets item, which is an index into the wheel's list
    // rather than the value shown. On the pound wheel, index 90 reads 156 lbs, so that list starts
    // at 66.
    items.forEachIndexed { i, item -> (d.findViewById<LinearLayout>(R.id.optionspicker).getChildAt(i) as WheelView).currentItem = item }
    d.findViewById<View>(R.id.pickerDialogSaveButton).performClick(); idle()
}

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() = runSynchronously()

    /**
     * setupActivity takes the activity to resumed, and idle then drains what onboarding posted,
     * such as seeding and alarm setup.
     */
    private fun intro() = Robolectric.setupActivity(IntroActivity::class.java).also { idle() }

    private fun IntroActivity.texts() = "${weightChoiceTextView.text} ${waterConsumptionEditText.text} ${unitsTextView.text}"

    @Test
    fun onboardingSeedsPicksAndSaves() {
        val intro = intro()
        val db = AppDatabase.initDatabase(app)
        // Onboarding seeded 31 drinks, and blockingFirst takes the query's first emission.
        assertEquals(31, db.drinkDao().getAllDrinks().blockingFirst().size)
        // Reminder 1 is the interval reminder: sound s1, status 1 (on) and 7200000 ms, that is 2
        // hours, in its time field.
        assertEquals(listOf(DailyReminder(1, R.raw.s1, 1, 7200000)), db.dailyReminderDao().getAllDailyReminders().blockingFirst())
        // That time field becomes the repeat interval of the single scheduled alarm.
        assertEquals(7200000L, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().interval)
        assertEquals(View.VISIBLE, intro.welcomeDoneTextView.visibility)

        // Index 1 on the units wheel is Imperial, and the weight and goal are redrawn as 176 lbs
        // and 103 oz.
        pick(intro.unitsOfMeasureChoiceTextView, 1)
        assertEquals("Imperial 176 lbs 103 oz", "${intro.unitsOfMeasureChoiceTextView.text} ${intro.texts()}")
        pick(intro.weightChoiceTextView, 156 - 66)
        assertEquals("156 lbs 91 oz", intro.texts())
        // 156 lbs is what a 71 kg pick keeps, so it must read 71 kg again
        pick(intro.unitsOfMeasureChoiceTextView, 0)
        // The 2690 ml still includes the training allowance, because training stays on until the
        // switch is clicked below.
        assertEquals("71 kg 2690 ml", intro.texts())
        // The kilogram wheel starts at 30, so index 40 reads 70 kg.
        pick(intro.weightChoiceTextView, 70 - 30)
        pick(intro.genderChoiceTextView, 1)
        // Turns training off, so 70 kg, female, without training is the 1910 ml case of the
        // formula test.
        intro.trainingSwitch.performClick()
        assertEquals("Female 70 kg 1910 ml", "${intro.genderChoiceTextView.text} ${intro.texts()}")
        assertEquals("Your recommended daily water intake is 1.9 L", intro.importantWaterConsumptionTextView.text.toString())
        pick(intro.wakeUpTimeTextView, 6, 30)
        pick(intro.sleepTimeTextView, 22, 15)
        // After two clicks the switch ends on, since alarm_on is saved as true below, and the
        // latest dialog states the chosen waking window.
        intro.wakeUpSwitch.performClick(); intro.wakeUpSwitch.performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.alertMessage).text.contains("between 06:30 and 22:15"))
        intro.waterConsumptionSeekBar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress,
                Bundle().apply { putFloat(ACTION_ARGUMENT_PROGRESS_VALUE, 3780f) })
        // The field shows 50 more than the progress that was set: 3780 + 50 = 3830.
        assertEquals("3830", intro.waterConsumptionEditText.text.toString())

        intro.welcomeDoneTextView.performClick()
        // Weight is saved in pounds even though kilograms are shown, so the 70 kg pick is stored
        // as 154. The goal keeps the seek bar's 3830.
        assertEquals(listOf(0, 1, 154, 3830, false, true, true), listOf("units_of_measure", "gender", "weight",
                "daily_water_rate", "training", "alarm_on", "first_app_launch").map { prefs.all[it] })
        // Times are stored as long timestamps and read back as HH:mm text.
        assertEquals("06:30 22:15", listOf("wake_up_time", "sleep_time").joinToString(" ") { TimeUtils.getTime(prefs.getLong(it, 0)) })
        assertTrue(prefs.getLong("first_time_app_launch", 0) > 0)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun touchOutsideFieldHidesKeyboardInsideKeepsFocus() {
        val intro = intro()
        val field = intro.waterConsumptionEditText
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        // Gives the field focus and the keyboard, so the taps below have something to keep or
        // clear.
        field.requestFocusFromTouch()
        keyboard.showSoftInput(field, 0)
        shadowOf(intro).setCurrentFocus(field) // Robolectric keeps the activity's focus apart from the views'
        val at = IntArray(2).also { field.getLocationOnScreen(it) }
        // Sends only an ACTION_UP at screen point (x, y) through the activity's
        // dispatchTouchEvent.
        fun touch(x: Float, y: Float) = intro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        touch(at[0] + field.width / 2f, at[1] + field.height / 2f)
        assertTrue(field.isFocused && shadowOf(keyboard).isSoftInputVisible)
        // A point three field heights below the field's top lies outside it, so this touch clears
        // focus and hides the keyboard.
        touch(at[0] + field.width / 2f, at[1] + field.height * 3f)
        assertFalse(field.isFocused || shadowOf(keyboard).isSoftInputVisible)
    }

    /**
     * The arguments are gender (1 is female), weight in pounds and training, and results are
     * rounded to tens. For example, 2310 + 347.2 - 400 = 2257.2 gives 2260. With training, 88 lbs
     * = 40 kg gives 1320 + 198.4 = 1518.4, so 1520.
     */
    @Test
    fun intakeIsThirtyThreeMlPerKgRoundedToTens() {
        // 154 lbs = 70 kg: 2310 ml; training adds 70 * 4.96 = 347.2; a woman needs 400 less
        assertEquals(listOf(2310, 2660, 1910, 2260, 1520), listOf(calcWaterConsumption(0, 154, false),
                calcWaterConsumption(0, 154, true), calcWaterConsumption(1, 154, false),
                calcWaterConsumption(1, 154, true), calcWaterConsumption(0, 88, true)))
    }
}

/*
 * Covers MainActivity's tab shell, the Settings screen and the daily goal screen. setUp makes
 * background work synchronous. settings() writes a known profile into the default preferences,
 * launches MainActivity and opens Settings. Each Settings test therefore starts from metric, male,
 * 156 lbs, no training, 07:00 to 23:00, a 2000 ml goal and alarms off. The pick helper opens a
 * picker dialog, sets its wheels by index and saves, and idle follows each action that posts work.
 * Intents started by Settings rows are read back from the activity's shadow.
 */
package com.ralvodor.waterreminder

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE
import android.widget.*
import com.bigkoo.pickerview.lib.WheelView
import com.ralvodor.waterreminder.screen.history.HistoryFragment
import com.ralvodor.waterreminder.screen.home.main.HomeFragment
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment
import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment
import com.ralvodor.waterreminder.util.TimeUtils
import kotlinx.android.synthetic.main.main_layout.*
import kotlinx.android.synthetic.main.recommended_layout.*
import kotlinx.android.synthetic.main.settings_layout.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Finds a view in whichever dialog was shown last.
 */
private fun <T : View> dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<T>(id)

/** Taps [open], turns the picker's wheels to [items] and presses Save. */
private fun pick(open: View, vararg items: Int) {
    open.performClick(); idle()
    items.forEachIndexed { i, item -> (dialogView<LinearLayout>(R.id.optionspicker).getChildAt(i) as WheelView).currentItem = item }
    dialogView<View>(R.id.pickerDialogSaveButton).performClick(); idle()
}

/** Main shell (tabs), Settings and the daily goal screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = runSynchronously()

    private fun main() = Robolectric.setupActivity(MainActivity::class.java).also { idle() }

    /**
     * Weight is stored in pounds. Gender and units are left unset, so they show as Male and
     * Metric.
     */
    private fun settings() = prefs.edit().putInt("weight", 156).putBoolean("training", false)
            .putLong("wake_up_time", TimeUtils.parseStringToTimestamp("07:00"))
            .putLong("sleep_time", TimeUtils.parseStringToTimestamp("23:00")).putInt("daily_water_rate", 2000)
            .putBoolean("alarm_on", false).commit().let { main().apply { openSettings(); idle() } }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Chooser intents carry the real intent in EXTRA_INTENT. This unwraps it, or returns the
     * started intent unchanged.
     */
    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT) ?: it }

    private fun MainActivity.clickTab(id: Int) = bottomNavigationView.findViewById<View>(id).performClick().also { idle() }

    @Test
    fun tabsShowTheirInjectedFragments() {
        val main = main()
        assertEquals(listOf("Home", "Remind", "History", "Settings"), (0..3).map { main.bottomNavigationView.menu.getItem(it).title.toString() })
        // Each fragment's presenter holds that same fragment as its view, which shows injection
        // wired them together.
        assertSame(main.shown(), (main.shown() as HomeFragment).presenter.view)
        main.clickTab(R.id.action_history)
        assertSame(main.shown(), (main.shown() as HistoryFragment).presenter.view)
        main.openReminders(); idle()
        assertSame(main.shown(), (main.shown() as RemindFragment).presenter.view)
        main.openSettings(); idle()
        assertSame(main.shown(), (main.shown() as SettingsFragment).presenter.view)
        // openSettings also selects the Settings tab.
        assertEquals(R.id.action_settings, main.bottomNavigationView.selectedItemId)
        main.clickTab(R.id.action_home)
        assertTrue(main.shown() is HomeFragment)
    }

    @Test
    fun settingsShowPickSaveAndSend() {
        val main = settings()
        fun texts() = with(main) { listOf(unitsOfMeasureChoiceTextView, genderChoiceTextView, weightChoiceTextView,
                defaultDrinkSizeChoiceTextView, wakeUpTimeTextView, sleepTimeTextView).joinToString { it.text } }
        // 156 lbs is what a 71 kg pick keeps, so it must read 71 kg again
        assertEquals("Metric, Male, 71 kg, 2000 ml, 07:00, 23:00", texts())
        assertFalse(main.trainingSwitch.isChecked || main.wakeUpSwitch.isChecked)
        // Picks Imperial, then weight index 94, which is 160 lbs on the pound wheel that starts at
        // 66.
        pick(main.unitsOfMeasureLayout, 1)
        pick(main.weightLayout, 160 - 66)
        pick(main.genderLayout, 1)
        pick(main.wakeUpTimeTextView, 6, 30)
        pick(main.sleepTimeTextView, 22, 15)
        // Switching wake-up on saves alarm_on as true.
        main.wakeUpSwitch.performClick()
        // The 2000 ml goal reads as 68 oz in imperial.
        assertEquals("Imperial, Female, 160 lbs, 68 oz, 06:30, 22:15", texts())
        assertEquals(listOf(1, 1, 160), listOf("units_of_measure", "gender", "weight").map { prefs.getInt(it, 0) })
        assertEquals("06:30 22:15", listOf("wake_up_time", "sleep_time").joinToString(" ") { TimeUtils.getTime(prefs.getLong(it, 0)) })
        assertTrue(prefs.getBoolean("alarm_on", false))

        // Contact us opens a dialog, and OK starts a SENDTO mail intent whose text begins with the
        // typed message.
        main.contactUsLayout.performClick(); idle()
        dialogView<EditText>(R.id.contactUsText).setText("Hello there")
        dialogView<View>(R.id.okButton).performClick()
        val mail = main.started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Hello there"))
        main.shareAppLayout.performClick()
        assertEquals(Intent.ACTION_SEND, main.started().action)
        main.rateUsLayout.performClick()
        // Rate us points to the app's store page for its package id.
        assertTrue(main.started().data.toString().endsWith("details?id=com.ralvodor.waterreminder"))
        main.otherAppLayout.performClick()
        assertTrue(main.started().data.toString().startsWith("market://search"))
        // From here on, starting an activity that nothing resolves throws, so the next click
        // reaches the toast fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no store app
        main.otherAppLayout.performClick()
        assertEquals("Could not launch Play Store!", ShadowToast.getTextOfLatestToast())
        // Upgrade leads to RemindSoundFragment on this screen.
        main.upgradeLayout.performClick(); idle()
        assertTrue(main.shown() is RemindSoundFragment)
    }

    @Test
    fun dailyGoalIsSetResetAndSaved() {
        val main = settings()
        main.defaultDrinkSizeLayout.performClick(); idle()
        // 156 lbs, male and no training give the 2.3 L recommendation.
        assertEquals("Your recommended daily water intake is 2.3 L", main.importantWaterConsumptionTextView.text.toString())
        assertEquals("2000 ml", "${main.waterValueTextView.text} ${main.waterValueUnit.text}")
        // The value shown is progress + 50, so 3780 gives 3830.
        main.waterConsumptionSeekBar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress,
                Bundle().apply { putFloat(ACTION_ARGUMENT_PROGRESS_VALUE, 3780f) })
        assertEquals("3830", main.waterValueTextView.text.toString())
        // Reset restores the recommended 2.3 L as 2300 ml, which Save stores and Settings then
        // shows.
        main.resetButton.performClick()
        assertEquals("2300", main.waterValueTextView.text.toString())
        main.saveButton.performClick(); idle()
        assertEquals(2300, prefs.getInt("daily_water_rate", 0))
        assertEquals("2300 ml", main.defaultDrinkSizeChoiceTextView.text.toString())
    }

    @Test
    fun dailyGoalClampsToRangeAndStoresMl() {
        val main = main()
        // Pushes a fresh RecommendedFragment with recommended 2.3, the given units and a current
        // goal of 2000, then types into the value field and saves. It returns the stored goal, or
        // null when none was stored.
        fun save(units: Int, typed: String): Int? {
            main.supportFragmentManager.beginTransaction().addToBackStack(null)
                    .replace(R.id.container, RecommendedFragment.newInstance("2.3", units, 2000)).commit()
            idle()
            main.waterValueTextView.setText(typed)
            main.saveButton.performClick(); idle()
            return if (prefs.contains("daily_water_rate")) prefs.getInt("daily_water_rate", 0) else null
        }
        // An empty entry stores no goal.
        assertEquals(null, save(0, ""))
        // Metric values clamp to 100..7560 ml. Imperial input is in ounces and stored as ml: 1 oz
        // clamps to 90, 300 oz to 7570, and 68 oz becomes 2010. The empty imperial entry stores
        // nothing, so the 2500 from the step before remains.
        assertEquals(listOf(100, 7560, 2500, 2500, 90, 7570, 2010),
                listOf(0 to "50", 0 to "9000", 0 to "2500", 1 to "", 1 to "1", 1 to "300", 1 to "68").map { save(it.first, it.second) })
    }
}

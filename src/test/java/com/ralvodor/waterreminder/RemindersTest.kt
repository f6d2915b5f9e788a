/*
 * Exercises the reminders screen after a real onboarding. It covers the interval reminder seeded
 * as id 1, the daily reminders each test adds, their switches, the interval picker, deletion, the
 * add/edit screen and the sound chooser. Checks compare the list with the database rows keyed by
 * id, and with the alarms Robolectric records, keyed by their PendingIntent request code, which
 * matches the reminder id. row forces a measure and layout so RecyclerView binds the rows to be
 * read. WheelView.scroll drags wheels with real touch events.
 */
package com.ralvodor.waterreminder

import android.app.AlarmManager
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.lib.WheelView
import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterreminder.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * These are lazy, so the application and database are first used only after the runner has set
     * them up.
     */
    private val dao by lazy { AppDatabase.initDatabase(app).dailyReminderDao() }
    private lateinit var main: MainActivity

    /** Onboarding seeds reminder 1 (every 2 h); its Done opens MainActivity. */
    @Before
    fun setUp() {
        runSynchronously()
        val intro = Robolectric.setupActivity(IntroActivity::class.java)
        // Done on onboarding leaves reminder 1 and its alarm in place and starts MainActivity,
        // which is then built from that intent.
        intro.findViewById<View>(R.id.welcomeDoneTextView).performClick()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
    }

    /**
     * Daily reminders are created switched off unless status 1 is passed. They are inserted with
     * id 0 and come back numbered from 2, after reminder 1.
     */
    private fun daily(time: String, status: Int = 0) = DailyReminder(0, R.raw.s1, status, TimeUtils.parseStringToTimestamp(time))

    private fun openReminders(vararg daily: DailyReminder) {
        daily.forEach { dao.insert(it) }
        main.openReminders().also { idle() }
    }

    /**
     * Row 0 is the interval reminder, and the daily reminders follow it. The 800 by 800 measure
     * and layout make the RecyclerView bind its rows, and a position that is not bound fails on
     * !!.
     */
    private fun row(i: Int, list: Int = R.id.reminderRecyclerView): View {
        val view = main.findViewById<RecyclerView>(list)
        val size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 800, 800)
        return view.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val screen get() = main.window.decorView
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.container)
    private fun reminders() = dao.getAllDailyReminders().blockingFirst().associateBy { it.id }
    /**
     * Maps each scheduled alarm's request code, which is the reminder id, to its repeat interval.
     */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .associate { shadowOf(it.operation).requestCode.toLong() to it.interval }

    /** Drags a wheel (24sp text, rows twice as high) by whole rows. */
    private fun WheelView.scroll(rows: Int) {
        // One row is twice 24sp in pixels. The minus sign makes positive rows a drag upward,
        // toward later items: scroll(1) moves hour 9 to 10, and scroll(-2) moves item 2 to 0.
        val dy = -rows * 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, resources.displayMetrics)
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEach { (action, y) -> dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0)) }
    }

    @Test
    fun remindersListIntervalPickerDeleteAndAdd() {
        openReminders(daily("09:15", 1))
        assertEquals("every 2 hours", row(0).text(R.id.reminderItemDescription))
        assertEquals("09:15", row(1).text(R.id.reminderItemTitle))
        // Reminder 1 repeats every 2 hours, and daily reminder 2 repeats once a day.
        assertEquals(mapOf(1L to 7200000L, 2L to AlarmManager.INTERVAL_DAY), alarms())

        row(0).click(R.id.swipeLayout)
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<LinearLayout>(R.id.optionspicker).getChildAt(0) as WheelView
        // Item 2 of the interval wheel is the current 2 hours. Two rows back, item 0 is 30
        // minutes, which is stored as 1800000 ms.
        assertEquals(2, wheel.currentItem)
        wheel.scroll(-2)
        dialog.findViewById<View>(R.id.pickerDialogSaveButton).performClick()
        assertEquals("every 30 minutes", row(0).text(R.id.reminderItemDescription))
        assertEquals(1800000L, reminders()[1L]!!.time)

        // Deleting the daily row removes reminder 2 and its alarm and leaves reminder 1's alarm.
        row(1).click(R.id.deleteButton)
        assertEquals(setOf(1L), reminders().keys)
        assertEquals(mapOf(1L to 1800000L), alarms())

        screen.click(R.id.addReminderImageButton)
        assertTrue(shown() is RemindAddEditFragment)
    }

    @Test
    fun reminderOneAndDailyRemindersExcludeEachOther() {
        openReminders(daily("09:00"), daily("18:00"))
        // Each step gives the row clicked and the expected status per id; rows 0, 1 and 2 are ids
        // 1, 2 and 3. Reminder 1 starts on, and switching on a daily reminder turns it off. Both
        // daily reminders can be on together. Switching reminder 1 on turns both daily ones off,
        // and a second click turns it off again.
        val steps = listOf(
            1 to mapOf(1L to 0, 2L to 1, 3L to 0),
            2 to mapOf(1L to 0, 2L to 1, 3L to 1),
            0 to mapOf(1L to 1, 2L to 0, 3L to 0),
            0 to mapOf(1L to 0, 2L to 0, 3L to 0))
        for ((switched, statuses) in steps) {
            row(switched).click(R.id.reminderItemSwitch)
            assertEquals(statuses, reminders().mapValues { it.value.status })
            // Exactly the reminders with status 1 have alarms.
            assertEquals(statuses.filterValues { it == 1 }.keys, alarms().keys)
        }
    }

    @Test
    fun editScreenPresetsWheelsAndSavesNewReminder() {
        openReminders(daily("09:15"))
        // The editor opens with its wheels preset to the row's 09:15.
        row(1).click(R.id.swipeLayout)
        assertEquals(9, main.findViewById<WheelView>(R.id.hoursWheelView).currentItem)
        assertEquals(15, main.findViewById<WheelView>(R.id.minutesWheelView).currentItem)
        main.findViewById<WheelView>(R.id.hoursWheelView).scroll(1)
        screen.click(R.id.soundLayout)
        assertTrue(shown() is RemindSoundFragment)
        // Coming back from the sound screen keeps the hour that was moved to 10.
        main.onBackPressed()
        idle()

        assertEquals(10, main.findViewById<WheelView>(R.id.hoursWheelView).currentItem)
        main.findViewById<WheelView>(R.id.hoursWheelView).scroll(1)
        screen.click(R.id.saveReminderTextView)
        assertTrue(shown() is RemindFragment)
        // Saving adds reminder 3 at 11:15, switched on, and switches reminder 1 off.
        val added = reminders()[3L]!!
        assertEquals(listOf("11:15", 1, 0), listOf(TimeUtils.getTime(added.time), added.status, reminders()[1L]!!.status))
        assertEquals("11:15", row(2).text(R.id.reminderItemTitle))
    }

    @Test
    fun chosenSoundIsPlayedCheckedAndHandedToTheAddScreen() {
        // Runs as a premium user while choosing a sound.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("premium_user", true).commit()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every media source gets empty media info, and each created player is collected, so its
        // playback state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        openReminders()
        screen.click(R.id.addReminderImageButton)
        screen.click(R.id.soundLayout)

        val sounds = R.id.chooseSoundRecyclerView
        assertEquals(6, main.findViewById<RecyclerView>(sounds).adapter!!.itemCount)
        // Row 2 plays s3 through a single started player and shows the selected check, while other
        // rows show a transparent one.
        row(2, sounds).click(R.id.clickView)
        assertEquals(R.raw.s3, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        val check = { i: Int -> shadowOf(row(i, sounds).findViewById<ImageView>(R.id.soundCheckBox).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.check_select, R.color.transparent), listOf(check(2), check(0)))

        // Save on the sound screen returns to the add screen with s3 chosen. That screen's own
        // Save then stores reminder 2 with that sound.
        screen.click(R.id.saveReminderTextView)
        assertTrue(shown() is RemindAddEditFragment)
        screen.click(R.id.saveReminderTextView)
        assertEquals(R.raw.s3, reminders()[2L]!!.sound)
    }
}

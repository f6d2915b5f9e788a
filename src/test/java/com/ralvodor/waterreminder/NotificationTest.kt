/*
 * Tests NotificationReceiver and TimeUtils. The first test lets onboarding schedule the repeating
 * alarm, delivers the alarm's own intent to the receiver, and checks the posted notification's
 * sound, title and channel. The second sets the clock to several times of day and checks that a
 * notification is posted only between wake-up and sleep with alarms on, including a sleep time
 * past midnight. The third sets the default zone to Tokyo and checks local time-of-day
 * conversions, then restores the zone.
 */
package com.ralvodor.waterreminder

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import com.ralvodor.waterreminder.receiver.NotificationReceiver
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** The receiver's package is instrumented so that its clock is the one Robolectric drives. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ralvodor.waterreminder.receiver"])
class NotificationTest {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val manager by lazy { app.getSystemService(NotificationManager::class.java) }

    @Before
    fun setUp() = runSynchronously()

    /** Robolectric's clock starts at 00:00 UTC on the epoch day and only moves forward. */
    private fun at(hour: Int, minute: Int = 0) = SystemClock.setCurrentTimeMillis(hour * 3600000L + minute * 60000L)

    @Test
    fun reminderAlarmPostsNotificationWithItsSound() {
        // Onboarding seeds and schedules reminder 1; Done saves wake-up 07:00, sleep 23:00, alarms on.
        val intro = Robolectric.setupActivity(IntroActivity::class.java)
        intro.findViewById<View>(R.id.welcomeDoneTextView).performClick()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // 7,200,000 ms is a two-hour repeat.
        assertEquals(7200000L, alarm.interval)

        at(12)
        // Delivers the intent saved in the alarm's PendingIntent directly, instead of waiting for
        // AlarmManager to fire.
        NotificationReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notification = shadowOf(manager).allNotifications.single()
        // The sound URI is built from the raw resource that the intent carries.
        assertEquals(Uri.parse("android.resource://${app.packageName}/${R.raw.s1}"), notification.sound)
        val texts = listOf(R.string.first_notification_text, R.string.second_notification_text,
            R.string.third_notification_text).map { app.getString(it) }
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE) in texts)
        // The notification's channel must be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
    }

    @Test
    fun notifiesOnlyBetweenWakeUpAndSleepWithAlarmsOn() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // 7 × 3,600,000 = 25,200,000 ms, or 07:00; 23 × 3,600,000 is 23:00.
        prefs.edit().putLong("wake_up_time", 7 * 3600000L).putLong("sleep_time", 23 * 3600000L).commit()
        // Sets alarm_on, runs the receiver once, and returns how many notifications are now
        // posted.
        val fire = { alarmOn: Boolean ->
            prefs.edit().putBoolean("alarm_on", alarmOn).commit()
            NotificationReceiver().onReceive(app, Intent().putExtra("sound", R.raw.s2))
            shadowOf(manager).size()
        }
        at(6, 30)
        // 06:30 is before wake-up, so nothing is posted.
        assertEquals(0, fire(true))
        at(12)
        // Inside the window, but with alarms off, nothing is posted. With alarms on, one
        // notification is posted.
        assertEquals(0, fire(false))
        assertEquals(1, fire(true))
        // Clears the count for the following checks.
        manager.cancelAll()
        at(23, 30)
        // 23:30 is after the 23:00 sleep time.
        assertEquals(0, fire(true))
        prefs.edit().putLong("sleep_time", 1 * 3600000L).commit() // after midnight
        // With sleep at 01:00, the window wraps past midnight, so 23:30 falls inside it.
        assertEquals(1, fire(true))
    }

    @Test
    fun timeUtilsConvertsLocalTimesOfDay() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            // "12:05" parsed in Tokyo reads back as the same hour and minute.
            val time = TimeUtils.parseStringToTimestamp("12:05")
            assertEquals("12:05", TimeUtils.getTime(time))
            assertEquals(listOf(12, 5), listOf(TimeUtils.getHours(time), TimeUtils.getMinutes(time)))
            val today = TimeUtils.getCurrentDayTimestamp()
            // The current-day timestamp is local midnight, on the same day of the month as the
            // local calendar.
            assertEquals("00:00", TimeUtils.getTime(today))
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), TimeUtils.getDayOfMonth(today))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

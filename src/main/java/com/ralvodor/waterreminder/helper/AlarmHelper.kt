/*
 * Schedules and cancels repeating wake-up alarms that broadcast to NotificationReceiver, one alarm
 * per reminder id. startAlarm builds a PendingIntent keyed by the id and carrying the sound value,
 * then registers it either daily from a given time or at a custom interval starting now. stopAlarm
 * rebuilds the same key to cancel that alarm.
 */
package com.ralvodor.waterreminder.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.ralvodor.waterreminder.receiver.NotificationReceiver

import java.util.Calendar

class AlarmHelper(private val context: Context) {
    fun startAlarm(time: Long, everyDay: Boolean, sound: Int, id: Long) {
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val notificationIntent = Intent(context, NotificationReceiver::class.java)
        notificationIntent.putExtra("sound", sound)
        // The id, narrowed to Int, is the request code that keeps reminders apart; with
        // FLAG_UPDATE_CURRENT, a second call with the same id reuses the PendingIntent and
        // replaces its sound extra.
        val mAlarmSender = PendingIntent.getBroadcast(context, id.toInt(), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        val calendar = Calendar.getInstance()

        val rateInDay = AlarmManager.INTERVAL_DAY

        // Daily reminders start at the given time and repeat once a day;
        // otherwise `time` is an interval in milliseconds, e.g. 7200000 for 2 hours, starting now
        if (everyDay) {
            // If this time is already past, AlarmManager fires once right away and then repeats
            // daily.
            calendar.timeInMillis = time
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, rateInDay, mAlarmSender)
        } else {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, time, mAlarmSender)
        }
    }

    fun stopAlarm(id: Long) {
        val notificationIntent = Intent(context, NotificationReceiver::class.java)
        // PendingIntent matching ignores extras, so this intent without the sound extra still
        // finds the one startAlarm created for the same id.
        val mAlarmSender = PendingIntent.getBroadcast(context, id.toInt(), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mAlarmManager.cancel(mAlarmSender)
    }

}

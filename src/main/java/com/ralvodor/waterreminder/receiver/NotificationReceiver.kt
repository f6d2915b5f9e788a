/*
 * Each broadcast reads the wake-up time, sleep time and alarm flag from the default preferences,
 * turns them and the current time into minutes of the day, and posts a notification only when the
 * alarm is on and the current minute falls inside the awake window. The notification plays a sound
 * resource named by the intent's "sound" extra, opens MainActivity when tapped and carries a
 * randomly chosen title.
 */
package com.ralvodor.waterreminder.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.util.TimeUtils
import java.util.Random
import com.ralvodor.waterreminder.helper.PreferenceHelper

class NotificationReceiver : BroadcastReceiver() {

    /**
     * Serves as both the pending intent request code and the notification id, so each notification
     * replaces the one shown before.
     */
    private val REQUEST_CODE = 100

    private val CHANNEL_ID = "WATER_REMINDER_CHANNEL_ID"

    override fun onReceive(context: Context, intent: Intent) {
        val preferences = PreferenceHelper.defaultPrefs(context)
        val wakeUpTime = preferences.getLong("wake_up_time", -1L)
        val sleepTime = preferences.getLong("sleep_time", -1L)
        val alarm = preferences.getBoolean("alarm_on", false)

        val currentTimeMillis = System.currentTimeMillis()
        // Hours times 60 plus minutes, so 14:30 gives 870.
        val timeInMinutes = TimeUtils.getHours(currentTimeMillis) * 60 +
                TimeUtils.getMinutes(currentTimeMillis)
        var wakeUpTimeInMinutes =
                TimeUtils.getHours(wakeUpTime) * 60 + TimeUtils.getMinutes(wakeUpTime)
        var sleepTimeInMinutes =
                TimeUtils.getHours(sleepTime) * 60 + TimeUtils.getMinutes(sleepTime)

        // A sleep time earlier in the clock than the wake-up time falls after midnight.
        val sleepAfterMidnight = sleepTimeInMinutes < wakeUpTimeInMinutes

        if (alarm) {
            // Shrinking by a minute at each end excludes the exact wake-up and sleep minutes: wake
            // 420 and sleep 1380 notify only from 421 to 1379. Equal times leave no minute in the
            // window, so nothing is shown.
            wakeUpTimeInMinutes++
            sleepTimeInMinutes--
            // Notify only between wake-up time and sleep time, across midnight when sleep falls after it
            val awake = if (sleepAfterMidnight) wakeUpTimeInMinutes <= timeInMinutes || sleepTimeInMinutes >= timeInMinutes
                    else wakeUpTimeInMinutes <= timeInMinutes && sleepTimeInMinutes >= timeInMinutes
            // Across midnight, wake 07:00 and sleep 01:00 become 421 and 59, so 00:30 (30) passes
            // the second test and 03:20 (200) fails both.
            if (awake) {
                val notificationManager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // From Android 8 a notification is shown only on a channel that exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(
                        NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
                val resultIntent = Intent(context, MainActivity::class.java)
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces its extras
                // with those of resultIntent.
                val pendingIntent = PendingIntent
                        .getActivity(context, REQUEST_CODE, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                val sound = intent.getIntExtra("sound", -1)
                val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSound(Uri.parse("android.resource://${context.packageName}/" + sound))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setContentText(context.getString(R.string.app_name))
                        .setContentTitle(generateNotificationText(context))

                notificationManager.notify(REQUEST_CODE, builder.build())
            }
        }
    }

    /**
     * Picks one of the three notification strings with equal chance.
     */
    private fun generateNotificationText(context: Context): String {
        val list = arrayOf(context.getString(R.string.first_notification_text),
                context.getString(R.string.second_notification_text),
                context.getString(R.string.third_notification_text)).asList()
        return list[Random().nextInt(list.size)]
    }
}

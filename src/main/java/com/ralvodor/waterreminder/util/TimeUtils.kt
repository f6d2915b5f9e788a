/*
 * Converts between epoch-millisecond timestamps and clock or calendar values in the device's
 * default time zone and locale. Each method builds its own Calendar or SimpleDateFormat, so no
 * state is shared. Times of day are parsed onto the cleared epoch date, while day timestamps are
 * local midnights, which the day and weekday readers split back into fields.
 */
package com.ralvodor.waterreminder.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtils {
    companion object {
        private const val UTC = "UTC"

        /**
         * Zero-padded 24-hour clock text, so 9:05 in the evening gives "21:05" and 7:03 in the
         * morning gives "07:03".
         */
        fun getTime(timestamp: Long): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(
                Locale.getDefault(), "%02d", calendar.get(
                    Calendar.MINUTE
                )
            )
        }

        fun getHours(timestamp: Long): Int {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return calendar.get(Calendar.HOUR_OF_DAY)
        }

        fun getMinutes(timestamp: Long): Int {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return calendar.get(Calendar.MINUTE)
        }

        fun parseStringToTimestamp(time: String): Long {
            val calendar: Calendar = Calendar.getInstance()
            // Clearing leaves the date at the epoch day, so only hour and minute differ between
            // results; if parsing fails, the stack trace is printed and local midnight of that day
            // is returned.
            calendar.clear()
            // 24-hour field, so "12:15" stays 12:15 and "23:59" stays 23:59.
            val format = SimpleDateFormat("H:mm", Locale.getDefault())
            try {
                val calTemp = Calendar.getInstance()
                calTemp.time = format.parse(time)
                calendar.set(Calendar.HOUR_OF_DAY, calTemp.get(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE, calTemp.get(Calendar.MINUTE))
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return calendar.timeInMillis
        }

        fun getCurrentDayTimestamp(): Long {
            val calendar: Calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // clear drops the time fields, so the result is local midnight of today.
            calendar.clear()
            calendar.set(currentYear, currentMonth, currentDay)

            return calendar.timeInMillis
        }

        /**
         * Returns the Calendar constant, from Sunday 1 to Saturday 7.
         */
        fun getDayOfWeek(timestamp: Long): Int {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return calendar.get(Calendar.DAY_OF_WEEK)
        }

        fun getDayOfMonth(timestamp: Long): Int {
            // The default zone, like getCurrentDayTimestamp that makes the timestamps.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return calendar.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Short weekday name in the default locale.
         */
        fun getDayOfWeekText(timestamp: Long): String {
            val sdf = SimpleDateFormat("EEE", Locale.getDefault())
            return sdf.format(Date(timestamp))
        }

        fun getWeekText(timestamp: Long): String {
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.MONDAY
            cal.timeInMillis = timestamp
            // Moves back to that week's Monday: a Wednesday (4) gets an offset of 2 - 4 = -2. The
            // result is then printed as month name, day and year.
            cal.add(Calendar.DAY_OF_WEEK, -cal.get(Calendar.DAY_OF_WEEK) + Calendar.MONDAY)
            return cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                .toString() + " " + cal.get(Calendar.DAY_OF_MONTH).toString() + ", " + cal.get(Calendar.YEAR).toString()
        }
    }

}

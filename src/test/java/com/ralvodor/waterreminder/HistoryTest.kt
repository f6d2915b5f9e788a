/*
 * Robolectric tests for the history tab. They insert daily rows through the DAO, open
 * MainActivity, switch to history, and check the bar values, the x-axis labels, the title pager's
 * visible page and the chart's visible window as the arrows, a swipe and the month button move it.
 * One test sets the default time zone to Tokyo, so the zone read when the test instance is built
 * is restored after every test.
 */
package com.ralvodor.waterreminder

import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.util.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.TimeZone

/** Week and month charts of daily totals. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /**
     * Read when the test instance is built, before any test changes the process-wide default zone.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var main: MainActivity

    @Before
    fun setUp() = runSynchronously()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Starts from TimeUtils' current-day timestamp, which NotificationTest shows is local
     * midnight, and then applies the given change to that Calendar.
     */
    private fun day(change: Calendar.() -> Unit = {}) =
        Calendar.getInstance().apply { timeInMillis = TimeUtils.getCurrentDayTimestamp(); change() }
    /**
     * Every row is logged for drink 1, so each bar is the plain sum of its volumes.
     */
    private fun log(day: Calendar, volume: Int) = AppDatabase.initDatabase(RuntimeEnvironment.getApplication())
        .dailyDrinkDao().insert(DailyDrink(0, 1, day.timeInMillis, volume))
    private fun fmt(pattern: String, day: Calendar) = SimpleDateFormat(pattern).format(day.time)

    private fun <T : View> v(id: Int): T = main.findViewById(id)
    /**
     * Idles the main looper for one second after the click, so work posted by the click runs
     * before the assertions.
     */
    private fun click(id: Int) { v<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    private val chart get() = v<BarChart>(R.id.historyChart)
    /**
     * Reads the y value of each entry in data set 0, in index order, as whole numbers.
     */
    private fun bars() = chart.data.getDataSetByIndex(0).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y.toInt() } }
    /**
     * Calls the axis formatter directly, so labels can be checked without drawing the chart.
     */
    private fun label(x: Int) = chart.xAxis.valueFormatter.getFormattedValue(x.toFloat(), chart.xAxis)
    private fun title() = v<ViewPager>(R.id.titleViewPager).run {
        computeScroll() // the frame that ends the page scroll
        (0 until childCount).map { getChildAt(it) }.first { it.left == scrollX }
            .findViewById<TextView>(R.id.dateTextView).text.toString()
    }

    private fun openHistory() {
        // Idles after setup so the work started by onCreate finishes before the history tab is
        // chosen.
        main = Robolectric.setupActivity(MainActivity::class.java); idle()
        click(R.id.action_history)
    }

    @Test
    fun weekAndMonthChartsMoveBetweenPeriods() {
        openHistory()
        // With no rows yet, the period switch and both arrows stay invisible.
        for (id in intArrayOf(R.id.historyRadioGroup, R.id.leftArrowImageButton, R.id.rightArrowImageButton))
            assertEquals(View.INVISIBLE, v<View>(id).visibility)
        val today = day()
        val first = day { add(Calendar.MONTH, -1); set(DAY_OF_MONTH, 1) }
        log(today, 200); log(today, 300); log(first, 400)
        // Leaving the tab and coming back reloads the chart with the new rows.
        click(R.id.action_home); click(R.id.action_history)

        var bars = bars()
        assertEquals(0, bars.size % 7)
        // Index 0 has DAY_OF_WEEK 1, which is Sunday. If the first of last month was a Wednesday
        // (4), its 400 ml sits at index 3.
        assertEquals(400, bars[first.get(DAY_OF_WEEK) - 1])
        // Today's two rows sum to 200 + 300 = 500. For a Saturday (7) the index is size − 8 + 7 =
        // size − 1, the last bar.
        assertEquals(500, bars[bars.size - 8 + today.get(DAY_OF_WEEK)])
        // A sum of 900 shows that no other bar received volume.
        assertEquals(900, bars.sum())
        // Index 7 lands on a Sunday again because index 0 is a Sunday.
        assertEquals("Sun", label(7))
        val monday = day { add(DATE, Calendar.MONDAY - get(DAY_OF_WEEK)) }
        assertEquals("Week of " + fmt("MMMM d, yyyy", monday), title())
        // The window starts half a bar before the last seven bars, which is the current week.
        assertEquals(bars.size - 7.5f, chart.lowestVisibleX)
        click(R.id.leftArrowImageButton)
        // One left-arrow click moves the window back seven bars.
        assertEquals(bars.size - 14.5f, chart.lowestVisibleX)
        monday.add(DATE, -7)
        assertEquals("Week of " + fmt("MMMM d, yyyy", monday), title())
        val t = SystemClock.uptimeMillis()
        for ((i, action) in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            // Moves the finger from x = 300 to 180 and then to 60, a 240 px drag to the left,
            // which brings the window forward to the current week.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 300f - 120f * i, 50f, 0))
        assertEquals(bars.size - 7.5f, chart.lowestVisibleX)

        click(R.id.monthRadioButton)
        bars = bars()
        val previousDays = first.getActualMaximum(DAY_OF_MONTH)
        // Month mode spans from the first logged month to the current month. For example, 31 + 30
        // days gives 61 bars.
        assertEquals(previousDays + today.getActualMaximum(DAY_OF_MONTH), bars.size)
        // Today's index is previousDays + dayOfMonth − 1. With a 30-day previous month and today
        // the 5th, that is 34.
        assertEquals(listOf(400, 500), listOf(bars[0], bars[previousDays + today.get(DAY_OF_MONTH) - 1]))
        assertEquals(900, bars.sum())
        // The bar after the last day of the previous month is labelled "1", the first of the
        // current month.
        assertEquals("1", label(previousDays))
        assertEquals(fmt("MMMM yyyy", today), title())
        click(R.id.leftArrowImageButton)
        assertEquals(fmt("MMMM yyyy", first), title())
        // −0.5 puts the window half a bar before index 0, at the start of the previous month.
        assertEquals(-0.5f, chart.lowestVisibleX)
    }

    /** Rule: the month is filled from its first local day, east of UTC too. */
    @Test
    fun monthFillFollowsLocalDaysEastOfUtc() {
        // Local midnight in Tokyo is 15:00 UTC on the day before, so a day counted in UTC would
        // move the 1st into the previous month.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        val first = day { set(DAY_OF_MONTH, 1) }
        log(first, 250)
        openHistory()
        click(R.id.monthRadioButton)
        // With rows only in the current month, the chart holds exactly that month's days.
        assertEquals(first.getActualMaximum(DAY_OF_MONTH), bars().size)
        assertEquals(listOf(250, "1"), listOf(bars()[0], label(0)))
    }
}

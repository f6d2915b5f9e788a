/*
 * Robolectric tests for the home tab. Before each test, IntroActivity's onboarding runs. Each test
 * then inserts rows straight through the Room DAOs, starts MainActivity, clicks views and compares
 * the shown text and the database rows. The expected totals are weighted sums of the logged
 * volumes, and most tests trace them in the comments below. Touch input is dispatched as
 * MotionEvents, and the main looper is idled or advanced after each click so that posted work runs
 * before the assertions.
 */
package com.ralvodor.waterreminder

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.RecentDrink
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterreminder.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's intake, logging, recent drinks, editing and deleting, awards. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Lazy, so the database is opened only after setUp has finished onboarding.
     */
    private val db by lazy { AppDatabase.initDatabase(app) }
    /**
     * Local midnight of the current day, the day key that rows are logged under.
     */
    private val today get() = TimeUtils.getCurrentDayTimestamp()
    private lateinit var main: MainActivity

    /** Onboarding seeds the drinks (water 1, coffee 2, tea 3, … wine 7) and saves the settings. */
    @Before
    fun setUp() {
        runSynchronously()
        Robolectric.setupActivity(IntroActivity::class.java).findViewById<View>(R.id.welcomeDoneTextView).performClick()
        idle()
    }

    private fun start() {
        main = Robolectric.setupActivity(MainActivity::class.java)
        idle()
    }

    private fun <T : View> v(id: Int): T = main.findViewById(id)
    private fun text(id: Int, root: View = main.window.decorView) = root.findViewById<TextView>(id).text.toString()
    private fun total() = text(R.id.currentWaterConsumptionTextView)
    private fun grid() = v<RecyclerView>(R.id.dailyDrinkRecyclerView)
    private fun log(drinkId: Long, volume: Int, day: Long = today) = db.dailyDrinkDao().insert(DailyDrink(0, drinkId, day, volume))
    /**
     * Today's rows as (drinkId, volume) pairs, in the order the DAO returns them.
     */
    private fun logged() = db.dailyDrinkDao().getAllDailyDrinksForDay(today).blockingGet().map { it.drinkId to it.volume }
    private fun click(view: View) { view.performClick(); idle() }
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Finds the dialog tagged "award". The !! makes the test fail when no award is showing.
     */
    private fun award() = (main.supportFragmentManager.findFragmentByTag("award") as DialogFragment).view!!

    /** Drags the detail screen's vertical seek bar to its top (600 ml), then saves. */
    private fun fillAndSave() {
        val bar = v<View>(R.id.verticalSeekBar)
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // DOWN and UP land at the same instant, at the bar's horizontal centre and y = 0, its
            // top edge.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.width / 2f, 0f, 0))
        assertEquals("600", text(R.id.mlValueTextView))
        click(v(R.id.saveButton))
    }

    @Test
    fun homeShowsTodaysWeightedIntakeAgainstGoal() {
        log(1, 300)
        log(2, 200)
        // Yesterday's 500 ml must not count toward today.
        log(1, 500, today - 86_400_000)
        start()
        val goal = prefs.getInt("daily_water_rate", 0)
        // 300 of water at weight 1, plus 200 of coffee, gives 460, so coffee counts 0.8: 300 +
        // 160.
        assertEquals("460", total())
        assertEquals("$goal", text(R.id.totalWaterConsumptionTextView))
        // The percentage uses integer division. With a goal of 2000, 460 × 100 / 2000 = 23.
        assertEquals("${460 * 100 / goal}%", text(R.id.waterConsumptionSeekBarIndicator))
        // Two cells, one for each of today's rows.
        assertEquals(2, grid().childCount)
        assertEquals(View.VISIBLE, v<View>(R.id.activeImageView).visibility)
        click(v(R.id.activeRelativeLayout))
        // The active card leads to the reminders tab.
        assertEquals(R.id.action_remind, v<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun logDrinkFromPager() {
        prefs.edit().remove("units_of_measure").commit() // never chosen: millilitres
        start()
        click(v(R.id.addDrinkButton))
        fun page(i: Int) = v<ViewPager>(R.id.drinksViewPager).getChildAt(i).findViewById<RecyclerView>(R.id.drinksGridRecyclerView)
        // Four pager pages, with eight drinks on the first.
        assertEquals(4, v<ViewPager>(R.id.drinksViewPager).adapter!!.count)
        assertEquals(8, page(0).childCount)
        val smoothie = page(1).getChildAt(0)
        // The drink shown at half opacity opens RemindSoundFragment in drink_container instead of
        // the detail screen.
        assertEquals(0.5f, smoothie.findViewById<View>(R.id.drinkItemImageView).alpha)
        click(smoothie)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.drink_container) is RemindSoundFragment)
        // Back pops that fragment off drink_container.
        main.onBackPressed()
        idle()
        click(page(0).getChildAt(1))
        // The second drink on page 0 is drink 2, which opens at its default of 80.
        assertEquals("80", text(R.id.mlValueTextView))
        fillAndSave()
        assertEquals(listOf(2L to 600), logged())
        // Saving also makes 600 the drink's new default and adds the drink to the recent list.
        assertEquals(600, db.drinkDao().getDrinkById(2).defaultValue)
        assertEquals(listOf(2L), db.recentDrinkDao().getAllRecentDrinks().blockingGet().map { it.drinkId })
        assertNull(main.supportFragmentManager.findFragmentById(R.id.drink_container))
        // 600 × 0.8 = 480.
        assertEquals("480", total())
        assertEquals(1, v<RecyclerView>(R.id.recentDrinkRecyclerView).childCount)
    }

    @Test
    fun recentDrinkLogsAgain() {
        db.recentDrinkDao().insert(RecentDrink(0, 3, 200))
        start()
        // A recent drink is logged at once with its stored volume, without opening the detail
        // screen.
        click(v<RecyclerView>(R.id.recentDrinkRecyclerView).getChildAt(0))
        assertEquals(listOf(3L to 200), logged())
        // 200 of tea shown as 170 means tea counts 0.85.
        assertEquals("170", total())
        assertEquals(1, grid().childCount)
    }

    @Test
    fun editThenDeleteLoggedDrink() {
        log(1, 300)
        log(3, 200)
        start()
        // Cell 0 is the tea row, as its 200 in the editor shows.
        click(grid().getChildAt(0))
        click(v(R.id.editButton))
        // Advancing 300 ms lets the edit transition finish, after which the edit button is gone.
        pass(300)
        assertNull(main.findViewById(R.id.editButton))
        assertEquals("200", text(R.id.mlValueTextView))
        fillAndSave()
        assertEquals(listOf(3L to 600, 1L to 300), logged())
        // 600 × 0.85 + 300 = 510 + 300 = 810.
        assertEquals("810", total())
        click(grid().getChildAt(0))
        click(v(R.id.deleteButton))
        // Advancing 600 ms lets the delete's delayed work run before the rows are read.
        pass(600)
        assertEquals(listOf(1L to 300), logged())
        assertEquals(1, grid().childCount)
        assertEquals("300", total())
    }

    @Test
    fun awardsFollowDrinksAndDaysAndShowInSettings() {
        // Backdates the first launch by two days.
        prefs.edit().putLong("first_time_app_launch", System.currentTimeMillis() - 2 * 86_400_000).commit()
        db.recentDrinkDao().insert(RecentDrink(0, 1, 250))
        start()
        val recent = v<RecyclerView>(R.id.recentDrinkRecyclerView)
        // The first drink logged earns the first-glass award, and the second earns the first-day
        // award.
        click(recent.getChildAt(0))
        assertEquals(app.getString(R.string.first_glass), text(R.id.awardNameTextView, award()))
        click(award().findViewById(R.id.closeButton))
        click(recent.getChildAt(0))
        assertEquals(app.getString(R.string.first_day), text(R.id.awardNameTextView, award()))
        click(award().findViewById(R.id.shareButton))
        val chooser = shadowOf(main).nextStartedActivity
        // Share opens a chooser that wraps the real intent, which carries the award text and an
        // image stream.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.you_earned_this_award_for_your_first_day)))
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        click(award().findViewById(R.id.seeAllAwardsButton))
        // "See all" switches to the settings tab, where earned awards are enabled and the one-week
        // award is not.
        assertEquals(R.id.action_settings, v<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertTrue(v<View>(R.id.achievementFirstGlass).isEnabled && v<View>(R.id.achievementFirstDay).isEnabled)
        assertFalse(v<View>(R.id.achievementOneWeek).isEnabled)
        click(v(R.id.achievementFirstDay))
        assertEquals(app.getString(R.string.first_day), text(R.id.awardNameTextView, award()))
    }

    /** Rule: each volume is weighted by its drink's coefficient (wine's is negative); ounces when set. */
    @Test
    fun weightedTotalInOunces() {
        // The value 1 selects ounces.
        prefs.edit().putInt("units_of_measure", 1).commit()
        log(1, 500)
        log(7, 100)
        start()
        assertEquals("11", total())
        // The goal is converted with the factor 0.033814 and truncated.
        assertEquals("${(prefs.getInt("daily_water_rate", 0) * 0.033814).toInt()}", text(R.id.totalWaterConsumptionTextView))
        assertEquals("oz", text(R.id.mlTextView))
        // Cell 1 is the water row: 500 × 0.033814 = 16.9, shown as 16.
        assertEquals("16 oz", text(R.id.mlValueText, grid().getChildAt(1)))
    }

    /** Rule: the recent list keeps the 4 drinks logged last, dropping the oldest. */
    @Test
    fun recentDrinksCappedAtFourDroppingOldest() {
        start()
        // Saves drinks 5, 1, 2, 3 and 4 in turn through the detail screen. Drink 5 is the oldest
        // and is dropped.
        for (id in longArrayOf(5, 1, 2, 3, 4)) {
            main.supportFragmentManager.beginTransaction()
                    .add(R.id.drink_container, DrinksDetailFragment.newInstance(db.drinkDao().getDrinkById(id)))
                    .addToBackStack(null).commit()
            idle()
            click(v(R.id.saveButton))
        }
        // The ids are sorted because the DAO's order is not part of the rule.
        assertEquals(listOf(1L, 2L, 3L, 4L), db.recentDrinkDao().getAllRecentDrinks().blockingGet().map { it.drinkId }.sorted())
    }
}

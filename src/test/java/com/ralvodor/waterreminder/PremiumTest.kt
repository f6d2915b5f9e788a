/*
 * Checks that the premium screen, reached from Settings inside MainActivity, keeps its buy button
 * until a purchase is reported or restore finds the pro id owned. setUp makes Rx and Room work
 * synchronous and seeds three drinks before any activity starts. openPremium then launches
 * MainActivity and clicks through Settings to the upgrade row, idling after each click. Both tests
 * read the screen's state from the premium_user preference and the buy button's visibility.
 */
package com.ralvodor.waterreminder

import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The premium screen from Settings, with MainActivity's billing (no store: unpaid). */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * This is the product id passed to onProductPurchased and looked for in the owned list on
     * restore.
     */
    private val pro = "com.ralvodor.waterreminder.proversion"
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        runSynchronously()
        // Water is seeded with true in its third field, and the carousel below lists only Smoothie
        // and Beer.
        AppDatabase.initDatabase(RuntimeEnvironment.getApplication()).drinkDao().insertAll(listOf(
            Drink(0, "water", true, 300, "ic_add_drink_water", "ic_water", "bg_water", 1.0),
            Drink(0, "smoothie", false, 300, "ic_add_drink_smoothie", "ic_smoothie", "bg_smoothie", 0.33),
            Drink(0, "beer", false, 300, "ic_add_drink_beer", "ic_beer", "bg_beer", -0.6)))
    }

    private fun buy() = main.findViewById<View>(R.id.buyButton)
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); idle() }
    private fun openPremium() {
        main = Robolectric.setupActivity(MainActivity::class.java); idle()
        click(R.id.action_settings)
        click(R.id.upgradeLayout)
    }

    @Test
    fun premiumScreenStaysUnpaidUntilPurchased() {
        openPremium()
        val carousel = main.findViewById<RecyclerView>(R.id.drinksRecyclerView)
        assertEquals(listOf("Smoothie", "Beer"), (0 until carousel.childCount)
            .map { carousel.getChildAt(it).findViewById<TextView>(R.id.drinkItemTextView).text.toString() })
        // With no store present, neither buying nor restoring sets premium_user.
        click(R.id.buyButton)
        click(R.id.restoreLayout)
        assertFalse(prefs.contains("premium_user"))
        assertEquals(View.VISIBLE, buy().visibility)
        // Reporting the purchase directly saves premium_user and hides the buy button at once.
        main.onProductPurchased(pro, null)
        assertEquals(true, prefs.getBoolean("premium_user", false))
        assertEquals(View.INVISIBLE, buy().visibility)
    }

    /** Rule: restore unlocks only with the pro id in billing's owned list; premium users see no buy button. */
    @Test
    fun restoreWithOwnedProVersionUnlocksPremium() {
        // Writes the billing cache entry under its preference key, so the owned list already holds
        // the pro id when the activity starts.
        prefs.edit().putString("com.ralvodor.waterreminder_preferences.products.cache.v2_6", "$pro>>>>>{}>>>>>s").commit()
        openPremium()
        assertEquals(View.VISIBLE, buy().visibility)
        click(R.id.restoreLayout)
        assertEquals(true, prefs.getBoolean("premium_user", false))
        assertEquals(View.INVISIBLE, buy().visibility)
        // The button stays hidden after the screen is left and opened again.
        main.onBackPressed(); idle()
        click(R.id.upgradeLayout)
        assertEquals(View.INVISIBLE, buy().visibility)
    }
}

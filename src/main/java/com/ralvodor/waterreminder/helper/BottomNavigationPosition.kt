/*
 * Maps bottom navigation menu item ids to the four screens. A selected menu id goes through
 * findNavigationPositionById to an enum value, whose extensions then give a new fragment for that
 * screen and the tag it is known by.
 */
package com.ralvodor.waterreminder.helper

import android.support.v4.app.Fragment

import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.screen.history.HistoryFragment
import com.ralvodor.waterreminder.screen.home.main.HomeFragment
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment
import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment

/**
 *
 *         Bottom navigation items with their position and menu item id.
 *
 */

enum class BottomNavigationPosition(val position: Int, val id: Int) {
    HOME(0, R.id.action_home),
    REMIND(1, R.id.action_remind),
    HISTORY(2, R.id.action_history),
    SETTINGS(3, R.id.action_settings)
}

/**
 * Any id that matches no enum value, including ids from other menus, falls back to HOME.
 */
fun findNavigationPositionById(id: Int): BottomNavigationPosition = when (id) {
    BottomNavigationPosition.HOME.id -> BottomNavigationPosition.HOME
    BottomNavigationPosition.REMIND.id -> BottomNavigationPosition.REMIND
    BottomNavigationPosition.HISTORY.id -> BottomNavigationPosition.HISTORY
    BottomNavigationPosition.SETTINGS.id -> BottomNavigationPosition.SETTINGS
    else -> BottomNavigationPosition.HOME
}

/**
 * Each call builds a new fragment instance; nothing here caches it.
 */
fun BottomNavigationPosition.createFragment(): Fragment = when (this) {
    BottomNavigationPosition.HOME -> HomeFragment.newInstance()
    BottomNavigationPosition.REMIND -> RemindFragment.newInstance()
    BottomNavigationPosition.HISTORY -> HistoryFragment.newInstance()
    BottomNavigationPosition.SETTINGS -> SettingsFragment.newInstance()
}

/**
 * Every enum value is handled, so the when needs no else branch; a new enum value will not compile
 * until it is added here and in createFragment.
 */
fun BottomNavigationPosition.getTag(): String = when (this) {
    BottomNavigationPosition.HOME -> HomeFragment.TAG
    BottomNavigationPosition.REMIND -> RemindFragment.TAG
    BottomNavigationPosition.HISTORY -> HistoryFragment.TAG
    BottomNavigationPosition.SETTINGS -> SettingsFragment.TAG
}

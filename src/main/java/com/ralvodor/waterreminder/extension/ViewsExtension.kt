/*
 * View and resource helpers: disableShiftMode keeps bottom navigation items from shifting by
 * setting a private field through reflection, and applyBottomNavFont sets the b3 font on each
 * item's labels. The other helpers inflate layouts, look up strings by name and convert dp to px.
 */
package com.ralvodor.waterreminder.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.support.annotation.LayoutRes
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralvodor.waterreminder.R

import java.util.logging.Logger

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {

    // Assumes the first child is the menu view; any other layout makes this cast throw
    // ClassCastException.
    val menuView = getChildAt(0) as BottomNavigationMenuView

    try {
        // Reflection depends on this private field name; if it is missing, the exception is only
        // logged and the items keep shifting.
        val shiftingMode = menuView::class.java.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShiftingMode(false)
            // Setting the checked state again refreshes each item after its shifting mode is
            // turned off.
            item.setChecked(item.itemData.isChecked)
        }
    } catch (e: NoSuchFieldException) {
        Logger.getLogger("NoSuchFieldException").warning("Unable to get shift mode field")
    } catch (e: IllegalAccessException) {
        Logger.getLogger("IllegalAccessException").warning("Unable to change value of shift mode")
    }
}

fun BottomNavigationView.active(position: Int){
    // position is a menu index; a value outside the menu's range throws.
    this.menu.getItem(position).isChecked = true
}

fun BottomNavigationView.applyBottomNavFont() {
    (0 until childCount).forEach {
        val view = getChildAt(it)
        if (view is BottomNavigationMenuView) {
            (0 until view.childCount).forEach { childId ->
                val item = view.getChildAt(childId)
                // If an item lacks either label id, useBold throws on the null view.
                val smallLabel = item.findViewById<TextView>(R.id.smallLabel)
                smallLabel.useBold()
                val largeLabel = item.findViewById<TextView>(R.id.largeLabel)
                largeLabel.useBold()
            }
        }
    }
}

fun TextView.useBold() {
    // getFont loads the font synchronously and may return null, which leaves the default typeface
    // in place.
    typeface = ResourcesCompat.getFont(context.applicationContext, R.font.b3)
}

/**
 * attachToRoot defaults to false, so the parent supplies only layout params and the inflated view
 * is returned unattached.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun Context.getStringResource(name: String): String {
    // getIdentifier returns 0 for an unknown name, and getString(0) then throws
    // Resources.NotFoundException.
    val resId = resources.getIdentifier(name, "string", packageName)
    return getString(resId)
}

/**
 * Converts dp to px with the system display density.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

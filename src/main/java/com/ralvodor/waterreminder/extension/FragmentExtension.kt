/*
 * Helpers for FragmentManager and Fragment: findFragment reuses the fragment registered under a
 * tab's tag or creates a new one, inTransaction wraps a block in begin and commit, and requireView
 * fails when there is no view.
 */
package com.ralvodor.waterreminder.extension

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View

import com.ralvodor.waterreminder.helper.BottomNavigationPosition
import com.ralvodor.waterreminder.helper.createFragment
import com.ralvodor.waterreminder.helper.getTag

fun FragmentManager.findFragment(position: BottomNavigationPosition): Fragment {
    val tag = position.getTag()
    // A newly created fragment is not added here, so lookups by tag find it only after the caller
    // adds it under that tag.
    return findFragmentByTag(tag) ?: position.createFragment()
}

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit){
    // commit() runs asynchronously and throws if called after the activity has saved its state.
    beginTransaction().apply { func() }.commit()
}

/**
 * Throws IllegalStateException while the fragment has no view.
 */
fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

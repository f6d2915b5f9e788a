/*
 * Activity helpers that add or replace a fragment in a container view, each through a single
 * transaction that inTransaction begins and commits.
 */
package com.ralvodor.waterreminder.extension

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int){
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int){
    supportFragmentManager.inTransaction { replace(frameId, fragment) }
}

/**
 * Adding the replace to the back stack lets Back restore the previous fragment.
 */
fun AppCompatActivity.replaceFragmentWithAddition(fragment: Fragment, frameId: Int){
    supportFragmentManager.inTransaction { replace(frameId, fragment).addToBackStack(null) }
}

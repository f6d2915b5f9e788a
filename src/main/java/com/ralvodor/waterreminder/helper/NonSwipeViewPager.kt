/*
 * A ViewPager whose page swiping can be switched off at runtime through setPagingEnabled, and
 * which behaves normally while swiping is on.
 */
package com.ralvodor.waterreminder.helper

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class NonSwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /*
     * Whether swiping between pages is allowed; changed via setPagingEnabled
     */
    private var enable : Boolean = true
    /**
     * When swiping is disabled, touches that reach the pager itself are reported as unhandled
     * instead of moving pages.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enable) {
            super.onTouchEvent(event)
        } else false
    }

    /**
     * Returning false also stops the pager from taking drags away from its children, so child
     * views still receive them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.enable = enabled
    }
}

/*
 * Lets a RecyclerView's linear layout be locked in place: while setScrollEnabled(false) is in
 * effect, both scroll directions report false.
 */
package com.ralvodor.waterreminder.helper

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

class NonScrollableLinearLayoutManager(context: Context?, orientation: Int, reverse: Boolean)
    : LinearLayoutManager(context, orientation, reverse) {

    /*
     * Whether the list may scroll; changed via setScrollEnabled
     */
    private var enable: Boolean = true

    /**
     * Disabling only narrows what the parent allows and never turns on an axis the orientation
     * lacks.
     */
    override fun canScrollHorizontally(): Boolean {
        return enable && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return enable && super.canScrollVertically()
    }

    fun setScrollEnabled(enabled: Boolean) {
        this.enable = enabled
    }
}

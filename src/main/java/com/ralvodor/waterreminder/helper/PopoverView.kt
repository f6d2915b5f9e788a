package com.ralvodor.waterreminder.helper

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Covers the ViewGroup it is shown in and holds the content view at the set size beside a
 * rectangle of that group. A tap outside the content dismisses it.
 */
class PopoverView(context: Context?, private val contentView: View) : FrameLayout(context) {

    interface PopoverViewDelegate {
        fun popoverViewWillShow(view: PopoverView)
        fun popoverViewDidShow(view: PopoverView)
        fun popoverViewWillDismiss(view: PopoverView)
        fun popoverViewDidDismiss(view: PopoverView)
    }

    companion object {
        /** The arrow points up at the rectangle: the content sits below it. */
        const val PopoverArrowDirectionUp = 1
        private const val ANIMATION_DURATION = 200L

        /**
         * The view's frame in window coordinates.
         */
        fun getFrameForView(view: View): Rect {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }

        fun initWindowView(view: View): Rect = getFrameForView(view)
    }

    var delegate: PopoverViewDelegate? = null
    private var contentSize = Point()

    init {
        // Taps on the content stop there; only taps around it reach this view.
        contentView.isClickable = true
        setOnClickListener { dissmissPopover(true) }
    }

    fun setContentSizeForViewInPopover(size: Point) {
        contentSize = size
    }

    /**
     * rect is in window coordinates, as getFrameForView and initWindowView give it.
     */
    fun showPopoverFromRectInViewGroup(group: ViewGroup, rect: Rect, direction: Int, animated: Boolean) {
        val groupLocation = IntArray(2)
        group.getLocationInWindow(groupLocation)
        val frame = Rect(rect)
        frame.offset(-groupLocation[0], -groupLocation[1])

        val params = LayoutParams(contentSize.x, contentSize.y)
        params.leftMargin = Math.max(0, Math.min(frame.centerX() - contentSize.x / 2, group.width - contentSize.x))
        params.topMargin = if (direction == PopoverArrowDirectionUp) frame.bottom else frame.top - contentSize.y
        addView(contentView, params)

        delegate?.popoverViewWillShow(this)
        group.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (animated) {
            alpha = 0f
            animate().alpha(1f).setDuration(ANIMATION_DURATION).withEndAction { delegate?.popoverViewDidShow(this) }
        } else {
            delegate?.popoverViewDidShow(this)
        }
    }

    /**
     * Removes the popover from its group; when animated, once it has faded out.
     */
    fun dissmissPopover(animated: Boolean) {
        val group = parent as? ViewGroup ?: return
        delegate?.popoverViewWillDismiss(this)
        if (animated) {
            animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
                group.removeView(this)
                delegate?.popoverViewDidDismiss(this)
            }
        } else {
            group.removeView(this)
            delegate?.popoverViewDidDismiss(this)
        }
    }
}

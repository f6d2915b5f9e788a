// Stand-in for the swipe-reveal library's SwipeRevealLayout: a FrameLayout whose first child is the
// secondary view, laid out at the right edge, and whose second child is the main view on top. A
// swipe to the left slides the main view aside by the secondary view's width, revealing it; a swipe
// back closes it. A locked layout does not move.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

class SwipeRevealLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var dragging = false

    internal var lockDrag = false
    internal var onMoved: ((opened: Boolean) -> Unit)? = null

    private val mainView: View? get() = getChildAt(1)
    private val revealWidth: Float get() = getChildAt(0)?.width?.toFloat() ?: 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getChildAt(0)?.let { it.layout(width - paddingRight - it.measuredWidth, it.top, width - paddingRight, it.bottom) }
    }

    fun open(animate: Boolean) = moveTo(-revealWidth, animate)

    fun close(animate: Boolean) = moveTo(0f, animate)

    private fun moveTo(translation: Float, animate: Boolean) {
        val main = mainView ?: return
        main.animate().cancel()
        if (animate) main.animate().translationX(translation).setDuration(200).start() else main.translationX = translation
        onMoved?.invoke(translation != 0f)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startTranslation = mainView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!lockDrag && Math.abs(event.x - downX) > touchSlop
                    && Math.abs(event.x - downX) > Math.abs(event.y - downY)) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> mainView?.translationX = (startTranslation + event.x - downX).coerceIn(-revealWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if ((mainView?.translationX ?: 0f) < -revealWidth / 2) open(true) else close(true)
            }
        }
        return true
    }
}

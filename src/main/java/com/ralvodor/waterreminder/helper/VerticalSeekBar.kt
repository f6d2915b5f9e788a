package com.ralvodor.waterreminder.helper

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

/**
 * A SeekBar turned a quarter left: the bottom is 0 and the top is max. The horizontal SeekBar
 * does the work on a track as long as this view is high.
 */
class VerticalSeekBar(context: Context, attrs: AttributeSet) : SeekBar(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    /**
     * The touch is handed to the SeekBar with its height from the bottom as the x it expects, so
     * the changes it makes are reported as coming from the user.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val horizontalEvent = MotionEvent.obtain(event)
        val fromBottom = height - event.y
        horizontalEvent.setLocation(paddingLeft + (fromBottom - paddingLeft) * (width - paddingLeft - paddingRight) / (height - paddingLeft - paddingRight).toFloat(),
                event.x)
        val handled = super.onTouchEvent(horizontalEvent)
        horizontalEvent.recycle()
        onSizeChanged(width, height, 0, 0)
        return handled
    }

    /**
     * The SeekBar places the thumb along its own width; this puts it back along the height.
     */
    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }
}

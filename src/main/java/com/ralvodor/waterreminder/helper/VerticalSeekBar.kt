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

    private var listener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
        super.setOnSeekBarChangeListener(l)
    }

    /**
     * The touch's height above the track's bottom end (the left padding) sets the progress, which
     * is reported to the listener as coming from the user. The SeekBar's own touch handling reads
     * the narrow width, which its padding can fill.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        progress = Math.round(max * (height - paddingLeft - event.y) / (height - paddingLeft - paddingRight)).coerceIn(0, max)
        listener?.onProgressChanged(this, progress, true)
        return true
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

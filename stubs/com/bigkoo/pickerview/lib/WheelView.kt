// Stand-in for the picker library's WheelView: a column of items; the middle row is the selection.
// A vertical drag moves it by whole rows, a tap on a row selects that row, and either tells the
// OnItemSelectedListener.
package com.bigkoo.pickerview.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.listener.OnItemSelectedListener

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint().apply { color = Color.LTGRAY }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnItemSelectedListener? = null
    private var downY = 0f
    private var offset = 0f

    init {
        setTextSize(20f)
    }

    var adapter: ArrayWheelAdapter<*>? = null
        set(value) {
            field = value
            currentItem = currentItem
        }

    var currentItem = 0
        set(value) {
            field = value.coerceIn(0, maxOf(0, (adapter?.itemsCount ?: 0) - 1))
            invalidate()
        }

    private val itemHeight get() = paint.textSize * 2

    fun setTypeface(typeface: Typeface?) {
        paint.typeface = typeface
        invalidate()
    }

    /** In sp. */
    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        requestLayout()
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize((itemHeight * 5).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val items = adapter ?: return
        val centre = height / 2f
        for (i in 0 until items.itemsCount) {
            val y = centre + (i - currentItem) * itemHeight + offset
            if (y < -itemHeight || y > height + itemHeight) continue
            paint.alpha = if (i == currentItem) 255 else 110
            canvas.drawText(items.getItem(i).toString(), width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
        canvas.drawLine(0f, centre - itemHeight / 2, width.toFloat(), centre - itemHeight / 2, dividerPaint)
        canvas.drawLine(0f, centre + itemHeight / 2, width.toFloat(), centre + itemHeight / 2, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset = event.y - downY
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                offset = 0f
                invalidate()
            }
            // Release only snaps to whole rows by rounding the drag or the tap position; unlike
            // the library's wheel, there is no fling or momentum scrolling afterwards.
            MotionEvent.ACTION_UP -> {
                val rows = if (Math.abs(offset) < touchSlop) Math.round((event.y - height / 2f) / itemHeight)
                else -Math.round(offset / itemHeight)
                offset = 0f
                currentItem += rows
                listener?.onItemSelected(currentItem)
            }
        }
        return true
    }
}

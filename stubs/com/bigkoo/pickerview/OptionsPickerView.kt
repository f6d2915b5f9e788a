// Stand-in for the picker library's OptionsPickerView: a dialog showing the custom layout handed to
// the CustomListener, with one WheelView per non-empty list in the layout's LinearLayout with id
// "optionspicker".
// returnData() hands the wheels' indexes to the OnOptionsSelectListener.
// T is declared "in" so that build() fits a picker of any item type.
package com.bigkoo.pickerview

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.bigkoo.pickerview.listener.CustomListener

class OptionsPickerView<in T> private constructor(private val builder: Builder) {

    fun interface OnOptionsSelectListener {
        fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
    }

    class Builder(internal val context: Context?, internal val listener: OnOptionsSelectListener) {
        internal var layoutRes = 0
        internal var customListener: CustomListener? = null
        internal var textSize = 18
        internal var typeface: Typeface? = null
        internal var dividerColor = 0xFFD5D5D5.toInt()

        fun setLayoutRes(layoutRes: Int, customListener: CustomListener) = apply {
            this.layoutRes = layoutRes
            this.customListener = customListener
        }

        fun setContentTextSize(size: Int) = apply { textSize = size }

        fun setTypeface(typeface: Typeface?) = apply { this.typeface = typeface }

        /** Always shown as a dialog. */
        fun isDialog(dialog: Boolean) = this

        fun setDividerColor(color: Int) = apply { dividerColor = color }

        fun build(): OptionsPickerView<Any?> = OptionsPickerView(this)
    }

    private val dialog = Dialog(builder.context!!)
    private val wheels = ArrayList<WheelView>()
    private val wheelRow: LinearLayout

    init {
        val context = builder.context!!
        val content = LayoutInflater.from(context).inflate(builder.layoutRes, null)
        builder.customListener?.customLayout(content)
        wheelRow = content.findViewById(context.resources.getIdentifier("optionspicker", "id", context.packageName))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
    }

    fun setPicker(items: List<Any?>) = setNPicker(items, emptyList(), emptyList())

    fun setNPicker(options1: List<Any?>, options2: List<Any?>, options3: List<Any?>) {
        wheelRow.removeAllViews()
        wheels.clear()
        for (items in listOf(options1, options2, options3).filter { it.isNotEmpty() }) {
            val wheel = WheelView(wheelRow.context)
            wheel.adapter = ArrayWheelAdapter(items)
            wheel.setTextSize(builder.textSize.toFloat())
            wheel.setTypeface(builder.typeface)
            wheel.setDividerColor(builder.dividerColor)
            wheelRow.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            wheels.add(wheel)
        }
    }

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) {
        listOf(option1, option2, option3).zip(wheels).forEach { (index, wheel) -> wheel.currentItem = index }
    }

    fun returnData() {
        val picked = wheels.map { it.currentItem } + listOf(0, 0, 0)
        // The view argument is always null here, whereas the library passes the view that was
        // clicked to confirm the choice.
        builder.listener.onOptionsSelect(picked[0], picked[1], picked[2], null)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}

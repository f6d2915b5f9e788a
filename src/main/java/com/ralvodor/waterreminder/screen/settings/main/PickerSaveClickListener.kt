/*
 * Calls returnData on the settings fragment's options picker to deliver the current selection,
 * then dismisses the picker.
 */
package com.ralvodor.waterreminder.screen.settings.main

import android.view.View

internal class PickerSaveClickListener(private val listener : PickerViewCustomListener) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        listener.fragment.optionsPickerView.returnData()
        listener.fragment.optionsPickerView.dismiss()
    }
}

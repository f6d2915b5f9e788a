/*
 * Closes the settings fragment's options picker without calling returnData, so the current
 * selection is discarded.
 */
package com.ralvodor.waterreminder.screen.settings.main

import android.view.View

internal class PickerCancelClickListener(private val listener : PickerViewCustomListener) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        listener.fragment.optionsPickerView.dismiss()
    }
}

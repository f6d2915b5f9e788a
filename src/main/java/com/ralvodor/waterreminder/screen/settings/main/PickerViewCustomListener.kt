package com.ralvodor.waterreminder.screen.settings.main

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.useBold

internal class PickerViewCustomListener(val fragment: SettingsFragment,
                                        private val title : String) : CustomListener {

    /**
     * The picker supplies its inflated custom layout here, and all three view ids must exist in it
     * or using the missing view throws.
     */
    override fun customLayout(v: View) {
        val titleTextView = v.findViewById<TextView>(R.id.pickerDialogTitleTextView)
        val cancelButton = v.findViewById<Button>(R.id.pickerDialogCancelButton)
        val confirmButton = v.findViewById<Button>(R.id.pickerDialogSaveButton)


        titleTextView.text = title

        titleTextView.useBold()
        cancelButton.useBold()
        confirmButton.useBold()

        // The click listeners hold this object so they reach fragment.optionsPickerView at click
        // time.
        cancelButton.setOnClickListener(PickerCancelClickListener(this))
        confirmButton.setOnClickListener(PickerSaveClickListener(this))
    }
}

/*
 * Handles a tap on a drink popover's delete option. It closes the popover, asks for confirmation
 * in a dialog, and on OK asks the fragment's presenter to delete the drink. Once deletion
 * succeeds, the row is removed from the fragment. The dialog's message and buttons are restyled
 * after it is shown.
 */
package com.ralvodor.waterreminder.screen.home.main

import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.PopoverView
import com.ralvodor.waterreminder.screen.home.main.adapter.DailyInfo

class DeleteDrinkClickListener(private val fragment: HomeFragment,
                               private val popoverView: PopoverView,
                               private val dailyInfo: DailyInfo)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        // The popover closes even when the fragment has no context and so no dialog follows.
        popoverView.dissmissPopover(true)
        val context = fragment.context
        if (context != null) {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_selected_drink))
            // The dialog is dismissed only after deletion succeeds; on error the trace is printed
            // and the dialog stays open.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.ok), { dialogInterface, _ ->
                fragment.presenter.deleteDrink(dailyInfo.dailyDrink)
                        .subscribe({
                                       // Uses the position captured in DailyInfo when the row was
                                       // clicked.
                                       fragment.removeDailyDrink(dailyInfo.position, dailyInfo.dailyDrink, dailyInfo.drink)
                                       dialogInterface.dismiss()
                                   }, {
                                       (it as java.lang.Throwable).printStackTrace()
                                   })
            })
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, fragment.getString(R.string.cancel), { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
            // The message view and buttons exist only once the dialog is shown, so the styling
            // below has to come after show().
            dialog.show()

            val dialogMessage = dialog.findViewById<TextView>(android.R.id.message)
            dialogMessage?.gravity = Gravity.CENTER
            dialogMessage?.useBold()
            val yesButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            yesButton?.setTextColor(ContextCompat.getColor(context, R.color.indicatorBlueColor))
            yesButton?.textSize = 20F
            yesButton?.useBold()
            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            cancelButton?.setTextColor(ContextCompat.getColor(context, R.color.indicatorBlueColor))
            cancelButton?.useBold()
            cancelButton?.textSize = 20F
        }
    }
}

package com.ralvodor.waterreminder.screen.settings.main

import android.support.v7.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

// The dialog is held by reference because it may not exist yet when the listener is created
internal class ContactUsDismissClickListener(private val alertDialog: Ref.ObjectRef<AlertDialog?>) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing if the dialog has not been assigned yet.
        alertDialog.element?.dismiss()
    }
}

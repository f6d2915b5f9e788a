// Stand-in for the picker library's CustomListener: handed the picker's inflated custom layout.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface CustomListener {
    fun customLayout(v: View)
}

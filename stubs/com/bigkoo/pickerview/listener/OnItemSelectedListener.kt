// Stand-in for the picker library's OnItemSelectedListener: told the index a wheel settled on.
package com.bigkoo.pickerview.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}

// Stand-in for the picker library's ArrayWheelAdapter: the items a wheel shows, from a list.
package com.bigkoo.pickerview.adapter

class ArrayWheelAdapter<T>(private val items: List<T>) {

    val itemsCount: Int get() = items.size

    fun getItem(index: Int): T = items[index]
}

/*
 * Holds one checked flag, and is a separate class from EveryHour, so a class filter such as
 * RxBus.listen can tell them apart.
 */
package com.ralvodor.waterreminder.rx.model

data class EveryDay(val checked: Boolean)

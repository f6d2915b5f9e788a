/*
 * Holds one checked flag, and data-class equality compares only that flag.
 */
package com.ralvodor.waterreminder.rx.model

data class EveryHour(val checked: Boolean)

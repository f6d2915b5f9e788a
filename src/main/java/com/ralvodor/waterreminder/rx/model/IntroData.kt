/*
 * Pairs an integer type code with a Long and String pair, and data-class equality compares both.
 */
package com.ralvodor.waterreminder.rx.model

import kotlin.Pair

data class IntroData(val type: Int, val value: Pair<Long, String>)

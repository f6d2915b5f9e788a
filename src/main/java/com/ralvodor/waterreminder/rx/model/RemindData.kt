/*
 * Wraps one Long value, but as a plain class two instances compare by identity, not by value.
 */
package com.ralvodor.waterreminder.rx.model

class RemindData(val value: Long)

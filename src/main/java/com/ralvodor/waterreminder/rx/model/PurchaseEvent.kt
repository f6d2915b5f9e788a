/*
 * Has no fields and is not a data class, so two instances are equal only if they are the same
 * object.
 */
package com.ralvodor.waterreminder.rx.model

class PurchaseEvent

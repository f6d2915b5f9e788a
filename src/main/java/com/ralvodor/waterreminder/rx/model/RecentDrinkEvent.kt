/*
 * Carries no fields, so receiving an instance is itself the whole message for a class-based
 * subscriber.
 */
package com.ralvodor.waterreminder.rx.model

class RecentDrinkEvent

/*
 * Process-wide event bus: publish feeds every object into one shared subject, and listen filters
 * it by class.
 */
package com.ralvodor.waterreminder.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {

    /**
     * A PublishSubject keeps no history, so subscribers only see events published after they
     * subscribe.
     */
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }
}

// Stand-in for RxBus's Bus: one app-wide stream of events, filtered by type for each subscriber;
// subscriptions registered under an owner live until Bus.unregister(owner).
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {

    private val subject = PublishSubject.create<Any>().toSerialized()
    private val owners = HashMap<Any, CompositeDisposable>()

    val bus: Observable<Any> = subject

    fun send(event: Any) = subject.onNext(event)

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    fun unregister(owner: Any) {
        owners.remove(owner)?.dispose()
    }

    internal fun register(owner: Any, subscription: Disposable) {
        owners.getOrPut(owner) { CompositeDisposable() }.add(subscription)
    }
}

fun Disposable.registerInBus(owner: Any) = Bus.register(owner, this)

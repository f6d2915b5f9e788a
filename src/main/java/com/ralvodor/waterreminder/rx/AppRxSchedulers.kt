/*
 * Supplies the RxSchedulers roles with RxJava and RxAndroid schedulers. UI work goes to the
 * Android main thread, and network work shares the io pool.
 */
package com.ralvodor.waterreminder.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppRxSchedulers : RxSchedulers {
    override fun androidUI(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun trampoline(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.io()

    override fun network(): Scheduler = Schedulers.io()
}

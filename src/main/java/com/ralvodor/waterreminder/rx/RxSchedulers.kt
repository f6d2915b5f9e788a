/*
 * One interface supplies UI, computation, trampoline, I/O and network schedulers, so
 * implementations can swap the threads used.
 */
package com.ralvodor.waterreminder.rx

import io.reactivex.Scheduler

interface RxSchedulers {
    fun androidUI(): Scheduler
    fun computation(): Scheduler
    fun trampoline(): Scheduler
    fun io(): Scheduler
    fun network(): Scheduler
}

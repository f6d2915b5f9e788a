package com.ralvodor.waterreminder

import android.arch.core.executor.ArchTaskExecutor
import android.arch.core.executor.TaskExecutor
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's Rx work and Room's background work on the test's thread, so each step of a test
 * sees the results of the one before it. Room's main-thread check is answered "not main" for that.
 * The weather host can't be reached from here, so the weather is asked of this machine.
 */
fun runSynchronously() {
    System.setProperty("weather.base.url", "http://127.0.0.1:1/")
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = false
    })
}

/** Runs what the main looper holds, such as fragment transactions and posted clicks. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

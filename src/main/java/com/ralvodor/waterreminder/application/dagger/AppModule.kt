/*
 * Supplies application-wide bindings built from the stored context: the context itself, Rx
 * schedulers and an alarm helper.
 */
package com.ralvodor.waterreminder.application.dagger

import android.content.Context

import com.ralvodor.waterreminder.helper.AlarmHelper
import com.ralvodor.waterreminder.rx.AppRxSchedulers
import com.ralvodor.waterreminder.rx.RxSchedulers

import dagger.Module
import dagger.Provides

/**
 * No scope is declared, so each injection gets a new AppRxSchedulers and AlarmHelper.
 */
@Module
class AppModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers()

    @Provides
    fun provideAlarmHelper(): AlarmHelper = AlarmHelper(context)
}

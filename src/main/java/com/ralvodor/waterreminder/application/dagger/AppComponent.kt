/*
 * Root Dagger component that joins every module listed below and injects the application object.
 */
package com.ralvodor.waterreminder.application.dagger

import com.ralvodor.waterreminder.application.WaterReminderApp

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule

/**
 * AppModule must be handed to the generated builder because it takes a Context; Dagger creates the
 * argument-free modules itself.
 */
@Component(
    modules = [
        AndroidInjectionModule::class,
        AndroidSupportInjectionModule::class,
        AppModule::class,
        DatabaseModule::class,
        BuildersModule::class,
        NetworkModule::class
    ]
)
interface AppComponent {

    fun inject(app: WaterReminderApp)
}

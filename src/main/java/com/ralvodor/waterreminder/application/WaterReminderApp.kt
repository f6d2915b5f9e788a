/*
 * Builds the Dagger object graph when the process starts: onCreate creates AppComponent with an
 * AppModule over the application context, then injects this object, filling the dispatching
 * injector that activityInjector returns to activities.
 */
package com.ralvodor.waterreminder.application

import android.app.Activity
import android.app.Application
import android.support.v7.app.AppCompatDelegate

import com.ralvodor.waterreminder.application.dagger.AppComponent
import com.ralvodor.waterreminder.application.dagger.AppModule
import com.ralvodor.waterreminder.application.dagger.DaggerAppComponent

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import javax.inject.Inject

class WaterReminderApp : Application(), HasActivityInjector {

    lateinit var appComponent: AppComponent

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity inflates views, so AppCompat can load vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(applicationContext))
            .build()

        // Must run before any activity asks for injection, or activityInjector would touch an
        // uninitialized lateinit field.
        appComponent.inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector
}

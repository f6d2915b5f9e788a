/*
 * Fills the application object's activity injector field from a provider. injectMembers fetches a
 * value from the stored provider on each call and passes it to the static setter, which writes it
 * into the instance. Callers that already hold an injector can call the static setter directly and
 * skip the provider.
 */
package com.ralvodor.waterreminder.application;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WaterReminderApp_MembersInjector implements MembersInjector<WaterReminderApp> {
  /**
   * Read once per injectMembers call, so whether every call gets the same injector depends on how
   * this provider is bound.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public WaterReminderApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WaterReminderApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new WaterReminderApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WaterReminderApp instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(WaterReminderApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // This direct assignment compiles only while the field is visible to this same-package class;
    // making the field private would break injection.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}

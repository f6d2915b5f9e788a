/*
 * Supplies AlarmHelper instances by calling AppModule.provideAlarmHelper on each get() and
 * refusing a null result; this class keeps no cached instance.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.helper.AlarmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAlarmHelperFactory implements Factory<AlarmHelper> {
  private final AppModule module;

  public AppModule_ProvideAlarmHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AlarmHelper get() {
    // A null from provideAlarmHelper throws NullPointerException with this message rather than
    // being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideAlarmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmHelper> create(AppModule module) {
    return new AppModule_ProvideAlarmHelperFactory(module);
  }
}

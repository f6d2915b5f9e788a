/*
 * Wraps the module's provideSettingsPresenter method as a Factory, calling it on each get and
 * rejecting a null return. The method takes no arguments, so only the module instance is held.
 */
package com.ralvodor.waterreminder.screen.settings.main.dagger;

import com.ralvodor.waterreminder.screen.settings.main.structure.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFragmentModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final SettingsFragmentModule module;

  public SettingsFragmentModule_ProvideSettingsPresenterFactory(SettingsFragmentModule module) {
    this.module = module;
  }

  @Override
  public SettingsPresenter get() {
    // A null from the module makes checkNotNull throw with the message shown.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenter> create(SettingsFragmentModule module) {
    return new SettingsFragmentModule_ProvideSettingsPresenterFactory(module);
  }
}

/*
 * Assigns a SettingsPresenter from a Provider to the presenter field of a SettingsFragment.
 * injectMembers fetches from the provider, while the static injectPresenter assigns a given
 * instance directly.
 */
package com.ralvodor.waterreminder.screen.settings.main;

import com.ralvodor.waterreminder.screen.settings.main.structure.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SettingsFragment instance, SettingsPresenter presenter) {
    // The field is written directly, so it must be visible from this package, and any earlier
    // value is overwritten.
    instance.presenter = presenter;
  }
}

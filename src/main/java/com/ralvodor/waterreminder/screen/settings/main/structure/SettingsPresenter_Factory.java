/*
 * Supplies a new SettingsPresenter from its no-argument constructor on each get, while create
 * returns one shared factory instance because the factory has no fields.
 */
package com.ralvodor.waterreminder.screen.settings.main.structure;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter();
  }

  public static Factory<SettingsPresenter> create() {
    return INSTANCE;
  }

  private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();
}

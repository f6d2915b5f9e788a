/*
 * Sets the presenter field of a RemindFragment to a ReminderPresenter. injectMembers obtains one
 * from the provider and passes it to the static injectPresenter, which performs the field write
 * and is callable on its own.
 */
package com.ralvodor.waterreminder.screen.remind.main;

import com.ralvodor.waterreminder.screen.remind.main.structure.ReminderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindFragment_MembersInjector implements MembersInjector<RemindFragment> {
  private final Provider<ReminderPresenter> presenterProvider;

  public RemindFragment_MembersInjector(Provider<ReminderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindFragment> create(
      Provider<ReminderPresenter> presenterProvider) {
    return new RemindFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindFragment instance) {
    // The provider is queried on every injection, and its scoping decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemindFragment instance, ReminderPresenter presenter) {
    instance.presenter = presenter;
  }
}

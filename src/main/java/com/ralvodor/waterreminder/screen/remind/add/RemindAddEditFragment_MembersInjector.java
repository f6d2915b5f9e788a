/*
 * Fills the presenter field of a RemindAddEditFragment from a provider. injectMembers fetches a
 * presenter and hands the field write to the static injectPresenter, which callers can also use
 * directly.
 */
package com.ralvodor.waterreminder.screen.remind.add;

import com.ralvodor.waterreminder.screen.remind.add.structure.RemindAddEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindAddEditFragment_MembersInjector implements MembersInjector<RemindAddEditFragment> {
  private final Provider<RemindAddEditPresenter> presenterProvider;

  public RemindAddEditFragment_MembersInjector(Provider<RemindAddEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindAddEditFragment> create(
      Provider<RemindAddEditPresenter> presenterProvider) {
    return new RemindAddEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindAddEditFragment instance) {
    // get() is called again on every injection, so the provider's scoping decides whether
    // fragments share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemindAddEditFragment instance,
      RemindAddEditPresenter presenter) {
    instance.presenter = presenter;
  }
}

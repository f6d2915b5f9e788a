/*
 * Puts a DrinksDetailPresenter into the presenter field of a DrinksDetailFragment. This happens
 * through injectMembers on an instance made by create, or through the static injectPresenter when
 * a presenter is already at hand.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail;

import com.ralvodor.waterreminder.screen.home.dialog.detail.structure.DrinksDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrinksDetailFragment_MembersInjector implements MembersInjector<DrinksDetailFragment> {
  private final Provider<DrinksDetailPresenter> presenterProvider;

  public DrinksDetailFragment_MembersInjector(Provider<DrinksDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrinksDetailFragment> create(
      Provider<DrinksDetailPresenter> presenterProvider) {
    return new DrinksDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrinksDetailFragment instance) {
    // A presenter is fetched from the provider on each injection, so it is only shared between
    // fragments if the provider itself returns the same instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DrinksDetailFragment instance,
      DrinksDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Puts a DrinksPresenter into the presenter field of a DrinksFragment. This happens either via
 * injectMembers on an instance made by create, or via the static injectPresenter with a presenter
 * obtained elsewhere.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main;

import com.ralvodor.waterreminder.screen.home.dialog.main.structure.DrinksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrinksFragment_MembersInjector implements MembersInjector<DrinksFragment> {
  private final Provider<DrinksPresenter> presenterProvider;

  public DrinksFragment_MembersInjector(Provider<DrinksPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrinksFragment> create(
      Provider<DrinksPresenter> presenterProvider) {
    return new DrinksFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrinksFragment instance) {
    // Every injection asks the provider again, so repeated calls may give a fragment a different
    // presenter unless the provider returns one shared instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DrinksFragment instance, DrinksPresenter presenter) {
    instance.presenter = presenter;
  }
}

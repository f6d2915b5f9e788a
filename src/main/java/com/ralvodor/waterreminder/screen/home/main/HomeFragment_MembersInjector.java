/*
 * Fills the presenter field of an HomeFragment that already exists with a HomePresenter taken from
 * the provider. The provider is read only when injectMembers runs, not when the injector is
 * created.
 */
package com.ralvodor.waterreminder.screen.home.main;

import com.ralvodor.waterreminder.screen.home.main.structure.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    // Assigns the field directly, so HomeFragment.presenter must stay visible to this package
    // rather than private; calling this again overwrites the earlier value.
    instance.presenter = presenter;
  }
}

/*
 * Sets the presenter field on an IntroActivity that already exists, using an IntroPresenter
 * obtained from the provider. The provider is read when injectMembers runs, not when the injector
 * is created.
 */
package com.ralvodor.waterreminder.screen.intro;

import com.ralvodor.waterreminder.screen.intro.structure.IntroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<IntroPresenter> presenterProvider;

  public IntroActivity_MembersInjector(Provider<IntroPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroActivity> create(Provider<IntroPresenter> presenterProvider) {
    return new IntroActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IntroActivity instance, IntroPresenter presenter) {
    // Writes the field directly, which requires IntroActivity.presenter to be accessible from this
    // package; a second injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}

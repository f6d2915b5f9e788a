/*
 * Fills the presenter field of a RecommendedFragment with a RecommendedPresenter from a Provider
 * when injectMembers runs. It also exposes injectPresenter, so a caller holding a presenter can
 * assign it without a provider.
 */
package com.ralvodor.waterreminder.screen.settings.recommended;

import com.ralvodor.waterreminder.screen.settings.recommended.structure.RecommendedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedFragment_MembersInjector implements MembersInjector<RecommendedFragment> {
  private final Provider<RecommendedPresenter> presenterProvider;

  public RecommendedFragment_MembersInjector(Provider<RecommendedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendedFragment> create(
      Provider<RecommendedPresenter> presenterProvider) {
    return new RecommendedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendedFragment instance) {
    // Calling get each time means two fragments may receive two presenters unless the provider
    // returns a shared one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RecommendedFragment instance, RecommendedPresenter presenter) {
    instance.presenter = presenter;
  }
}

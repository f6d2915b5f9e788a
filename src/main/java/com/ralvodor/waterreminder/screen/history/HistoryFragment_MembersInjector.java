/*
 * Puts a HistoryPresenter into the presenter field of a HistoryFragment. This happens either
 * through injectMembers on an instance built by create, or directly through the static
 * injectPresenter.
 */
package com.ralvodor.waterreminder.screen.history;

import com.ralvodor.waterreminder.screen.history.structure.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The provider is asked for a presenter on every call, so whether fragments share one
    // presenter depends on how that provider was built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryFragment instance, HistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}

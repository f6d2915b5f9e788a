/*
 * Fills the presenter field of a ChooseSoundFragment from a provider. injectMembers fetches a
 * presenter and passes it to the static injectPresenter, which does the plain field write and can
 * be called on its own.
 */
package com.ralvodor.waterreminder.screen.remind.choose;

import com.ralvodor.waterreminder.screen.remind.choose.structure.ChooseSoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseSoundFragment_MembersInjector implements MembersInjector<ChooseSoundFragment> {
  private final Provider<ChooseSoundPresenter> presenterProvider;

  public ChooseSoundFragment_MembersInjector(Provider<ChooseSoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseSoundFragment> create(
      Provider<ChooseSoundPresenter> presenterProvider) {
    return new ChooseSoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseSoundFragment instance) {
    // The provider is queried on every injection, so a new or shared presenter follows from the
    // provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseSoundFragment instance,
      ChooseSoundPresenter presenter) {
    instance.presenter = presenter;
  }
}

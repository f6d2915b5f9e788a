/*
 * Sets the presenter field of a RemindSoundFragment from a Provider of RemindSoundPresenter,
 * fetching a value on each injectMembers call. The static injectPresenter lets a caller assign a
 * presenter it already holds, without going through the provider.
 */
package com.ralvodor.waterreminder.screen.remind.sound;

import com.ralvodor.waterreminder.screen.remind.sound.structure.RemindSoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindSoundFragment_MembersInjector implements MembersInjector<RemindSoundFragment> {
  private final Provider<RemindSoundPresenter> presenterProvider;

  public RemindSoundFragment_MembersInjector(Provider<RemindSoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindSoundFragment> create(
      Provider<RemindSoundPresenter> presenterProvider) {
    return new RemindSoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindSoundFragment instance) {
    // The provider is asked on every call, so fragments share a presenter only if the provider
    // returns a shared one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RemindSoundFragment instance, RemindSoundPresenter presenter) {
    instance.presenter = presenter;
  }
}

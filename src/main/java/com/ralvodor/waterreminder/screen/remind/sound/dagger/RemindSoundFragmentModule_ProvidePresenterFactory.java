/*
 * Adapts the module's providePresenter method to the Factory interface, so a RemindSoundPresenter
 * is made on demand from a DrinkDao and RxSchedulers pulled from their providers at each get call.
 * The module instance is held so its method can be called later, and a null result is rejected
 * rather than passed on.
 */
package com.ralvodor.waterreminder.screen.remind.sound.dagger;

import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.remind.sound.structure.RemindSoundPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindSoundFragmentModule_ProvidePresenterFactory
    implements Factory<RemindSoundPresenter> {
  private final RemindSoundFragmentModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindSoundFragmentModule_ProvidePresenterFactory(
      RemindSoundFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindSoundPresenter get() {
    // Both providers are resolved before providePresenter runs; if the module returns null,
    // checkNotNull throws with the given message instead of returning it.
    return Preconditions.checkNotNull(
        module.providePresenter(drinkDaoProvider.get(), rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindSoundPresenter> create(
      RemindSoundFragmentModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindSoundFragmentModule_ProvidePresenterFactory(
        module, drinkDaoProvider, rxSchedulersProvider);
  }
}

/*
 * Builds a RemindSoundPresenter by calling its constructor with a DrinkDao and RxSchedulers taken
 * from the held providers. Unlike the module-based factory, it makes no null check, since a
 * constructor cannot return null.
 */
package com.ralvodor.waterreminder.screen.remind.sound.structure;

import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindSoundPresenter_Factory implements Factory<RemindSoundPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindSoundPresenter_Factory(
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindSoundPresenter get() {
    // Each get builds a new presenter and asks both providers again, so nothing is cached here.
    return new RemindSoundPresenter(drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<RemindSoundPresenter> create(
      Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindSoundPresenter_Factory(drinkDaoProvider, rxSchedulersProvider);
  }
}

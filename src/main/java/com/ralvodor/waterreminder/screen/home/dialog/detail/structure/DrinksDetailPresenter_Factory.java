/*
 * Creates a DrinksDetailPresenter through its constructor, with no module involved. It uses the
 * same four dependency types as the detail module's factory: a DrinkDao, a DailyDrinkDao, a
 * RecentDrinkDao and RxSchedulers, each read from its own provider.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail.structure;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrinksDetailPresenter_Factory implements Factory<DrinksDetailPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksDetailPresenter_Factory(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<RecentDrinkDao> recentDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksDetailPresenter get() {
    // The providers are read in the constructor's argument order on every call. Each get therefore
    // yields a new presenter built from whatever instances the providers hand back.
    return new DrinksDetailPresenter(drinkDaoProvider.get(), dailyDrinkDaoProvider.get(),
        recentDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<DrinksDetailPresenter> create(Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Only wraps the providers; no dependency is fetched until get is called.
    return new DrinksDetailPresenter_Factory(drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }
}

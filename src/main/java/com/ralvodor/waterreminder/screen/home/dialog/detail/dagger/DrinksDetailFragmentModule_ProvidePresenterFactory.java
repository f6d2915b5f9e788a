/*
 * Builds a DrinksDetailPresenter by passing four dependencies to the module's providePresenter: a
 * DrinkDao, a DailyDrinkDao, a RecentDrinkDao and RxSchedulers. Every get call pulls each one from
 * its provider in the order of providePresenter's parameters. The module's result is then checked
 * against null, so callers only ever see a non-null presenter.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail.dagger;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.home.dialog.detail.structure.DrinksDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrinksDetailFragmentModule_ProvidePresenterFactory implements Factory<DrinksDetailPresenter> {
  private final DrinksDetailFragmentModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The module instance is kept alongside the providers, because providePresenter is an instance
   * method called on that module.
   */
  public DrinksDetailFragmentModule_ProvidePresenterFactory(DrinksDetailFragmentModule module, Provider<DrinkDao> drinkDaoProvider, Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksDetailPresenter get() {
    // The four providers are read left to right before the module runs. A null result raises a
    // NullPointerException carrying this message rather than reaching the fragment.
    return Preconditions.checkNotNull(module.providePresenter(drinkDaoProvider.get(), dailyDrinkDaoProvider.get(), recentDrinkDaoProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrinksDetailPresenter> create(DrinksDetailFragmentModule module, Provider<DrinkDao> drinkDaoProvider, Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RecentDrinkDao> recentDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksDetailFragmentModule_ProvidePresenterFactory(module, drinkDaoProvider, dailyDrinkDaoProvider, recentDrinkDaoProvider, rxSchedulersProvider);
  }
}

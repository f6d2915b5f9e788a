/*
 * Builds a DrinksPresenter on demand by taking a DrinkDao and an RxSchedulers from the two stored
 * providers and passing them to its constructor. The public constructor and create wire the
 * factory the same way, and neither one resolves any dependency.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.structure;

import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrinksPresenter_Factory implements Factory<DrinksPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksPresenter_Factory(
      Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksPresenter get() {
    // Both providers are read at call time, in argument order, and `new` runs on every call, so
    // each get() returns a distinct presenter.
    return new DrinksPresenter(drinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<DrinksPresenter> create(
      Provider<DrinkDao> drinkDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksPresenter_Factory(drinkDaoProvider, rxSchedulersProvider);
  }
}

/*
 * Builds a DrinksPresenter by calling the module's providePresenter with a DrinkDao and
 * RxSchedulers. Both are read from their providers each time get is called. The module's result is
 * checked against null before being returned, so a null from the module surfaces here as an
 * exception rather than later in the fragment.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.dagger;

import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.home.dialog.main.structure.DrinksPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrinksFragmentModule_ProvidePresenterFactory implements Factory<DrinksPresenter> {
  private final DrinksFragmentModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DrinksFragmentModule_ProvidePresenterFactory(DrinksFragmentModule module, Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DrinksPresenter get() {
    // Both providers are read first, then the module runs. If it returns null, a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(module.providePresenter(drinkDaoProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrinksPresenter> create(DrinksFragmentModule module, Provider<DrinkDao> drinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new DrinksFragmentModule_ProvidePresenterFactory(module, drinkDaoProvider, rxSchedulersProvider);
  }
}

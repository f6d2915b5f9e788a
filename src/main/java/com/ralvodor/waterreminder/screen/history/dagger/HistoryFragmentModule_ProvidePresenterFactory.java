/*
 * Builds a HistoryPresenter by calling the module's providePresenter with a DailyDrinkDao and
 * RxSchedulers. Both are taken from their providers on every get call. The module's result is
 * checked against null before it is handed back, so a fragment never receives a null presenter
 * from here.
 */
package com.ralvodor.waterreminder.screen.history.dagger;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.history.structure.HistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryFragmentModule_ProvidePresenterFactory implements Factory<HistoryPresenter> {
  private final HistoryFragmentModule module;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HistoryFragmentModule_ProvidePresenterFactory(HistoryFragmentModule module, Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Both providers are read before providePresenter runs. If the module returns null, a
    // NullPointerException with this message is thrown instead of passing null on.
    return Preconditions.checkNotNull(module.providePresenter(dailyDrinkDaoProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryPresenter> create(HistoryFragmentModule module, Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new HistoryFragmentModule_ProvidePresenterFactory(module, dailyDrinkDaoProvider, rxSchedulersProvider);
  }
}

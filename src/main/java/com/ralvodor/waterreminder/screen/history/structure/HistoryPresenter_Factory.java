/*
 * Builds a HistoryPresenter by calling its constructor directly, with no module in between. It
 * uses a DailyDrinkDao and RxSchedulers supplied by providers.
 */
package com.ralvodor.waterreminder.screen.history.structure;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HistoryPresenter_Factory(Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HistoryPresenter get() {
    // No null check is needed, because a constructor cannot return null. Each call makes a new
    // presenter from whatever the two providers return at that moment.
    return new HistoryPresenter(dailyDrinkDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<HistoryPresenter> create(Provider<DailyDrinkDao> dailyDrinkDaoProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new HistoryPresenter_Factory(dailyDrinkDaoProvider, rxSchedulersProvider);
  }
}

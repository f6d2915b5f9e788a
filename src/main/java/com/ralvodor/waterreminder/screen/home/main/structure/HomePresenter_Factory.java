/*
 * Creates HomePresenter directly through its constructor and resolves seven dependencies from the
 * stored providers each time get() runs. Unlike the module-backed factory, it has no null check,
 * because a constructor call cannot yield null. The constructor and create both only capture the
 * providers, and nothing is resolved before get().
 */
package com.ralvodor.waterreminder.screen.home.main.structure;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;
import com.ralvodor.waterreminder.network.WeatherApi;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.util.ConnectivityInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Each provider field is final and set once. The fields are read on every get() rather than
   * cached, so any sharing of instances is left to the providers themselves.
   */
  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<ConnectivityInfo> connectivityInfoProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HomePresenter_Factory(
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.recentDrinkDaoProvider = recentDrinkDaoProvider;
    this.dailyDrinkDaoProvider = dailyDrinkDaoProvider;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.connectivityInfoProvider = connectivityInfoProvider;
    this.weatherApiProvider = weatherApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HomePresenter get() {
    // Arguments are evaluated left to right in the constructor's parameter order. If any provider
    // throws, no presenter is created and the exception reaches the caller.
    return new HomePresenter(recentDrinkDaoProvider.get(), dailyDrinkDaoProvider.get(), drinkDaoProvider.get(), dailyReminderDaoProvider.get(), connectivityInfoProvider.get(), weatherApiProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * This is the static equivalent of the constructor. Its argument list must stay in step with
   * HomePresenter's constructor parameters, because get() passes them in that order.
   */
  public static Factory<HomePresenter> create(
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HomePresenter_Factory(recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }
}

/*
 * Supplies HomePresenter instances by delegating to HomeFragmentModule.providePresenter and
 * feeding it seven dependencies drawn from stored providers: DAOs, connectivity info, the weather
 * API and Rx schedulers. Construction only stores the module and the providers, and no dependency
 * is resolved until get(). Each get() resolves all seven, hands them to the module method and
 * rejects a null result. create is a static shortcut for the constructor and takes the same
 * argument order.
 */
package com.ralvodor.waterreminder.screen.home.main.dagger;

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;
import com.ralvodor.waterreminder.network.WeatherApi;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.home.main.structure.HomePresenter;
import com.ralvodor.waterreminder.util.ConnectivityInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  /**
   * This is the module instance whose providePresenter decides how the presenter is built. It is
   * held for the factory's lifetime and reused by every get().
   */
  private final HomeFragmentModule module;

  private final Provider<RecentDrinkDao> recentDrinkDaoProvider;

  private final Provider<DailyDrinkDao> dailyDrinkDaoProvider;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<ConnectivityInfo> connectivityInfoProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HomeFragmentModule_ProvidePresenterFactory(
      HomeFragmentModule module,
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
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
    // Arguments are evaluated left to right, so the providers are queried in the order shown, and
    // that order must match providePresenter's parameters. If the module returns null,
    // checkNotNull throws a NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(
        module.providePresenter(recentDrinkDaoProvider.get(), dailyDrinkDaoProvider.get(), drinkDaoProvider.get(), dailyReminderDaoProvider.get(), connectivityInfoProvider.get(), weatherApiProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter order mirrors the constructor. All seven types are distinct, so swapping two of
   * them fails to compile, but this list must be kept aligned with the constructor when
   * dependencies change.
   */
  public static Factory<HomePresenter> create(
      HomeFragmentModule module,
      Provider<RecentDrinkDao> recentDrinkDaoProvider,
      Provider<DailyDrinkDao> dailyDrinkDaoProvider,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<ConnectivityInfo> connectivityInfoProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HomeFragmentModule_ProvidePresenterFactory(module, recentDrinkDaoProvider, dailyDrinkDaoProvider, drinkDaoProvider, dailyReminderDaoProvider, connectivityInfoProvider, weatherApiProvider, rxSchedulersProvider);
  }
}

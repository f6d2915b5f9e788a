/*
 * Constructs IntroPresenter by calling its constructor with a DrinkDao, DailyReminderDao,
 * AlarmHelper and RxSchedulers fetched from providers on each get(). Unlike the module-backed
 * factory, it needs no null check, because a constructor call never yields null.
 */
package com.ralvodor.waterreminder.screen.intro.structure;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.helper.AlarmHelper;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroPresenter_Factory implements Factory<IntroPresenter> {
  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public IntroPresenter_Factory(
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.alarmHelperProvider = alarmHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public IntroPresenter get() {
    // Each call resolves all four providers afresh, left to right, and builds a new
    // IntroPresenter; a provider that throws aborts construction.
    return new IntroPresenter(drinkDaoProvider.get(), dailyReminderDaoProvider.get(), alarmHelperProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Static counterpart of the constructor. Its argument order must match what get() passes to
   * IntroPresenter.
   */
  public static Factory<IntroPresenter> create(
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new IntroPresenter_Factory(drinkDaoProvider, dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }
}

/*
 * Creates ReminderPresenter instances by invoking its constructor directly with a
 * DailyReminderDao, RxSchedulers and AlarmHelper drawn from the stored providers. No module method
 * or null check is involved. create is a static shorthand for the constructor.
 */
package com.ralvodor.waterreminder.screen.remind.main.structure;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.helper.AlarmHelper;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderPresenter_Factory implements Factory<ReminderPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  public ReminderPresenter_Factory(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public ReminderPresenter get() {
    // A new presenter is built on every get(). Each of the three dependencies is fetched at that
    // moment and passed in the constructor's parameter order.
    return new ReminderPresenter(
        dailyReminderDaoProvider.get(), rxSchedulersProvider.get(), alarmHelperProvider.get());
  }

  public static Factory<ReminderPresenter> create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    return new ReminderPresenter_Factory(
        dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }
}

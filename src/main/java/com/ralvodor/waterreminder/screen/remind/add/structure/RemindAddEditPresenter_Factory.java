/*
 * Creates RemindAddEditPresenter instances by calling its constructor directly with a
 * DailyReminderDao and RxSchedulers drawn from the stored providers. No module method or null
 * check sits in between.
 */
package com.ralvodor.waterreminder.screen.remind.add.structure;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemindAddEditPresenter_Factory implements Factory<RemindAddEditPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RemindAddEditPresenter_Factory(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RemindAddEditPresenter get() {
    // A new presenter is constructed on every get(), with both dependencies fetched at that moment
    // in the constructor's argument order.
    return new RemindAddEditPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<RemindAddEditPresenter> create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RemindAddEditPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider);
  }
}

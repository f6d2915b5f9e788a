/*
 * Supplies ChooseSoundPresenter instances by invoking its constructor directly with a
 * DailyReminderDao and RxSchedulers pulled from the stored providers. No module method or null
 * check is in the path.
 */
package com.ralvodor.waterreminder.screen.remind.choose.structure;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseSoundPresenter_Factory implements Factory<ChooseSoundPresenter> {
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ChooseSoundPresenter_Factory(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ChooseSoundPresenter get() {
    // Each get() builds a new presenter and fetches both dependencies at that moment, in
    // constructor argument order.
    return new ChooseSoundPresenter(dailyReminderDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static Factory<ChooseSoundPresenter> create(
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ChooseSoundPresenter_Factory(dailyReminderDaoProvider, rxSchedulersProvider);
  }
}

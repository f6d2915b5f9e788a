/*
 * Produces a ReminderPresenter by calling the module's providePresenter with a DailyReminderDao,
 * RxSchedulers and AlarmHelper taken from their providers. The constructor only stores the module
 * and the three providers, so resolution waits until get(). create is a static form of the same
 * construction.
 */
package com.ralvodor.waterreminder.screen.remind.main.dagger;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.helper.AlarmHelper;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.remind.main.structure.ReminderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderFragmentModule_ProvidePresenterFactory implements Factory<ReminderPresenter> {
  private final ReminderFragmentModule module;
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  /**
   * AlarmHelper is the one dependency this presenter takes beyond those of the add-edit and
   * choose-sound presenter factories.
   */
  private final Provider<AlarmHelper> alarmHelperProvider;

  public ReminderFragmentModule_ProvidePresenterFactory(
      ReminderFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.alarmHelperProvider = alarmHelperProvider;
  }

  @Override
  public ReminderPresenter get() {
    // Each get() fetches all three dependencies in the order the module method lists them and runs
    // the module method again. A null result throws a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providePresenter(
            dailyReminderDaoProvider.get(),
            rxSchedulersProvider.get(),
            alarmHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReminderPresenter> create(
      ReminderFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AlarmHelper> alarmHelperProvider) {
    return new ReminderFragmentModule_ProvidePresenterFactory(
        module, dailyReminderDaoProvider, rxSchedulersProvider, alarmHelperProvider);
  }
}

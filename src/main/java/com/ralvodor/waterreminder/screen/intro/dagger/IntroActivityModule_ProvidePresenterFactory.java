/*
 * Yields IntroPresenter instances by calling IntroActivityModule.providePresenter with four
 * dependencies pulled from providers, among them an AlarmHelper and the Rx schedulers. The module
 * and the providers are only stored at construction. Each get() resolves them afresh and guards
 * against the module returning null.
 */
package com.ralvodor.waterreminder.screen.intro.dagger;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.helper.AlarmHelper;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.intro.structure.IntroPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroActivityModule_ProvidePresenterFactory implements Factory<IntroPresenter> {
  /**
   * Held so that every get() calls providePresenter on this same module instance.
   */
  private final IntroActivityModule module;

  private final Provider<DrinkDao> drinkDaoProvider;

  private final Provider<DailyReminderDao> dailyReminderDaoProvider;

  private final Provider<AlarmHelper> alarmHelperProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public IntroActivityModule_ProvidePresenterFactory(
      IntroActivityModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.drinkDaoProvider = drinkDaoProvider;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.alarmHelperProvider = alarmHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public IntroPresenter get() {
    // The providers are queried left to right in providePresenter's parameter order. A null result
    // triggers a NullPointerException carrying the message below, rather than handing null to the
    // caller.
    return Preconditions.checkNotNull(
        module.providePresenter(drinkDaoProvider.get(), dailyReminderDaoProvider.get(), alarmHelperProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module first and then the four providers in
   * the same order.
   */
  public static Factory<IntroPresenter> create(
      IntroActivityModule module,
      Provider<DrinkDao> drinkDaoProvider,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<AlarmHelper> alarmHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new IntroActivityModule_ProvidePresenterFactory(module, drinkDaoProvider, dailyReminderDaoProvider, alarmHelperProvider, rxSchedulersProvider);
  }
}

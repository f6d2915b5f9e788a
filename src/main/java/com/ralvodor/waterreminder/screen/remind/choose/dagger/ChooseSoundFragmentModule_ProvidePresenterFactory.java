/*
 * Produces a ChooseSoundPresenter through the module's providePresenter, fed with a
 * DailyReminderDao and RxSchedulers from their providers. The constructor just keeps the module
 * and the providers, so no dependency is resolved until get() is called. create wraps the same
 * constructor as a static entry point.
 */
package com.ralvodor.waterreminder.screen.remind.choose.dagger;

import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.rx.RxSchedulers;
import com.ralvodor.waterreminder.screen.remind.choose.structure.ChooseSoundPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseSoundFragmentModule_ProvidePresenterFactory implements Factory<ChooseSoundPresenter> {
  private final ChooseSoundFragmentModule module;
  private final Provider<DailyReminderDao> dailyReminderDaoProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ChooseSoundFragmentModule_ProvidePresenterFactory(
      ChooseSoundFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.dailyReminderDaoProvider = dailyReminderDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ChooseSoundPresenter get() {
    // Dependencies are fetched and the module method runs again on every get(). A null return
    // triggers a NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.providePresenter(
            dailyReminderDaoProvider.get(), rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseSoundPresenter> create(
      ChooseSoundFragmentModule module,
      Provider<DailyReminderDao> dailyReminderDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ChooseSoundFragmentModule_ProvidePresenterFactory(
        module, dailyReminderDaoProvider, rxSchedulersProvider);
  }
}

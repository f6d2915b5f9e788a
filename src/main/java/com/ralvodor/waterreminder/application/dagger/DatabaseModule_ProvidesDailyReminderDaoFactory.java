/*
 * Yields DailyReminderDao objects on demand. Each get() obtains the AppDatabase from its provider,
 * hands it to DatabaseModule.providesDailyReminderDao and refuses a null result. With no caching
 * in this class, reuse of a DAO or database depends on the provider's and module's own scoping.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.DailyReminderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyReminderDaoFactory
    implements Factory<DailyReminderDao> {
  private final DatabaseModule module;

  /**
   * Consulted only when get() runs, so the database is not requested at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyReminderDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyReminderDao get() {
    // A null DAO triggers NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.providesDailyReminderDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DailyReminderDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyReminderDaoFactory(module, databaseProvider);
  }
}

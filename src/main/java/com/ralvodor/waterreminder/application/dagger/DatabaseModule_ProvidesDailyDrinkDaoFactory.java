/*
 * Hands out DailyDrinkDao instances. Each get() pulls the AppDatabase from the provider, passes it
 * to DatabaseModule.providesDailyDrinkDao and throws if the result is null. No value is kept here,
 * so repeated get() calls repeat the module call.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyDrinkDaoFactory
    implements Factory<DailyDrinkDao> {
  private final DatabaseModule module;

  /**
   * Read lazily inside get(), so constructing the factory does not touch the database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyDrinkDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyDrinkDao get() {
    // If providesDailyDrinkDao returns null, this throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providesDailyDrinkDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DailyDrinkDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyDrinkDaoFactory(module, databaseProvider);
  }
}

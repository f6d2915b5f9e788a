/*
 * Produces a DrinkDao on request. Each get() fetches the AppDatabase from its provider, passes it
 * to DatabaseModule.provideDrinkDao and rejects a null result. Whether calls share one database
 * depends on how that provider is scoped, since this class caches nothing.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.DrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDrinkDaoFactory implements Factory<DrinkDao> {
  private final DatabaseModule module;

  /**
   * Resolved inside get() rather than in the constructor, so no database is requested until a
   * DrinkDao is first asked for.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideDrinkDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DrinkDao get() {
    // A null from provideDrinkDao throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideDrinkDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrinkDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDrinkDaoFactory(module, databaseProvider);
  }
}

/*
 * Builds RecentDrinkDao values on request. Each get() takes the AppDatabase from its provider,
 * passes it to DatabaseModule.providesRecentDrinkDao and throws on null. This class stores no
 * result, so every call goes back to the module.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesRecentDrinkDaoFactory
    implements Factory<RecentDrinkDao> {
  private final DatabaseModule module;

  /**
   * Called lazily inside get(), so the database is not requested when the factory is created.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesRecentDrinkDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentDrinkDao get() {
    // A null DAO from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesRecentDrinkDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentDrinkDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesRecentDrinkDaoFactory(module, databaseProvider);
  }
}

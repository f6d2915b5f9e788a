/*
 * Supplies AchievementDao objects. On each get() it takes the AppDatabase from its provider and
 * asks DatabaseModule.providesAchievementDao for the DAO, refusing null. Nothing is stored between
 * calls, so the module method runs every time.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.AchievementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesAchievementDaoFactory
    implements Factory<AchievementDao> {
  private final DatabaseModule module;

  /**
   * Queried on every get(), never at construction, so building this factory does not open the
   * database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesAchievementDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AchievementDao get() {
    // A null result fails fast with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesAchievementDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AchievementDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesAchievementDaoFactory(module, databaseProvider);
  }
}

/*
 * Provides DailyWaterConsumptionDao instances. Every get() resolves the AppDatabase through its
 * provider, calls DatabaseModule.providesDailyWaterConsumptionDao with it and rejects null. Since
 * nothing is cached, each call reaches both the provider and the module method again.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.database.AppDatabase;
import com.ralvodor.waterreminder.database.dao.DailyWaterConsumptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory
    implements Factory<DailyWaterConsumptionDao> {
  private final DatabaseModule module;

  /**
   * Fetched inside get() rather than up front, so creating this factory does not build the
   * database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyWaterConsumptionDao get() {
    // A null return from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesDailyWaterConsumptionDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DailyWaterConsumptionDao> create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDailyWaterConsumptionDaoFactory(module, databaseProvider);
  }
}

/*
 * Implements the app's Room database over six tables: achievement, daily_drink, daily_reminder,
 * daily_water_consumption, drink and recent_drink. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates or drops those tables and, after a migration, checks that each table's columns
 * match the expected layout. On open, the delegate stores the database, starts the invalidation
 * tracker and runs the registered callbacks. Each DAO accessor lazily builds one implementation
 * bound to this database and returns that same instance on later calls. clearAllTables deletes
 * every row in one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.ralvodor.waterreminder.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.ralvodor.waterreminder.database.dao.AchievementDao;
import com.ralvodor.waterreminder.database.dao.AchievementDao_Impl;
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao;
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao_Impl;
import com.ralvodor.waterreminder.database.dao.DailyReminderDao;
import com.ralvodor.waterreminder.database.dao.DailyReminderDao_Impl;
import com.ralvodor.waterreminder.database.dao.DailyWaterConsumptionDao;
import com.ralvodor.waterreminder.database.dao.DailyWaterConsumptionDao_Impl;
import com.ralvodor.waterreminder.database.dao.DrinkDao;
import com.ralvodor.waterreminder.database.dao.DrinkDao_Impl;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao;
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * DAO instances are cached in volatile fields so that the double-checked locking in the
   * accessors publishes a fully built object to other threads; each field stays null until its
   * accessor is first called.
   */
  private volatile AchievementDao _achievementDao;

  private volatile DailyDrinkDao _dailyDrinkDao;

  private volatile DailyReminderDao _dailyReminderDao;

  private volatile DailyWaterConsumptionDao _dailyWaterConsumptionDao;

  private volatile DrinkDao _drinkDao;

  private volatile RecentDrinkDao _recentDrinkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version handed to the delegate; the two strings after the delegate go to
    // RoomOpenHelper unchanged, and the first also appears in the row createAllTables writes to
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it on a file that already has the table
        // leaves that table and its rows untouched; each id is an autoincrement primary key and
        // every other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `achieved` INTEGER NOT NULL, `description` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drinkId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `volume` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sound` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_water_consumption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `progress` INTEGER NOT NULL, `goal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `free` INTEGER NOT NULL, `defaultValue` INTEGER NOT NULL, `addDrinkIcon` TEXT NOT NULL, `basicIcon` TEXT NOT NULL, `waveIcon` TEXT NOT NULL, `coefficient` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_drink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drinkId` INTEGER NOT NULL, `volume` INTEGER NOT NULL)");
        // Creates the bookkeeping table and stores one row under id 42, replacing any earlier row
        // with that id, so repeated runs still leave a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9350f1bd448e1f029639f93a442943a1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables; room_master_table is not listed here and stays in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `achievement`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_drink`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_water_consumption`");
        _db.execSQL("DROP TABLE IF EXISTS `drink`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_drink`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when none were registered, so the loop is guarded; callbacks run
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before any callback
        // runs, so both already see this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table, reads the actual one from the
        // file and throws IllegalStateException holding both layouts on any difference, so a
        // migration that leaves a table in the wrong shape stops the open. In each Column the
        // boolean is the NOT NULL flag and the number is the primary key position: id has 1, and
        // every other column has 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(4);
        _columnsAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAchievement.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsAchievement.put("achieved", new TableInfo.Column("achieved", "INTEGER", true, 0));
        _columnsAchievement.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        // This table is expected to have no foreign keys and no indices, so both sets start with
        // capacity 0 and stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          throw new IllegalStateException("Migration didn't properly handle achievement(com.ralvodor.waterreminder.database.model.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        // daily_drink and recent_drink both carry drinkId and volume, but only daily_drink adds
        // timestamp; each table is checked on its own.
        final HashMap<String, TableInfo.Column> _columnsDailyDrink = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyDrink.put("drinkId", new TableInfo.Column("drinkId", "INTEGER", true, 0));
        _columnsDailyDrink.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsDailyDrink.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyDrink = new TableInfo("daily_drink", _columnsDailyDrink, _foreignKeysDailyDrink, _indicesDailyDrink);
        final TableInfo _existingDailyDrink = TableInfo.read(_db, "daily_drink");
        if (! _infoDailyDrink.equals(_existingDailyDrink)) {
          throw new IllegalStateException("Migration didn't properly handle daily_drink(com.ralvodor.waterreminder.database.model.DailyDrink).\n"
                  + " Expected:\n" + _infoDailyDrink + "\n"
                  + " Found:\n" + _existingDailyDrink);
        }
        // sound, status and time are INTEGER here to match the CREATE statement above; a type
        // changed in only one of the two places makes this check throw.
        final HashMap<String, TableInfo.Column> _columnsDailyReminder = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyReminder.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0));
        _columnsDailyReminder.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDailyReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReminder = new TableInfo("daily_reminder", _columnsDailyReminder, _foreignKeysDailyReminder, _indicesDailyReminder);
        final TableInfo _existingDailyReminder = TableInfo.read(_db, "daily_reminder");
        if (! _infoDailyReminder.equals(_existingDailyReminder)) {
          throw new IllegalStateException("Migration didn't properly handle daily_reminder(com.ralvodor.waterreminder.database.model.DailyReminder).\n"
                  + " Expected:\n" + _infoDailyReminder + "\n"
                  + " Found:\n" + _existingDailyReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyWaterConsumption = new HashMap<String, TableInfo.Column>(3);
        _columnsDailyWaterConsumption.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDailyWaterConsumption.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDailyWaterConsumption.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyWaterConsumption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyWaterConsumption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyWaterConsumption = new TableInfo("daily_water_consumption", _columnsDailyWaterConsumption, _foreignKeysDailyWaterConsumption, _indicesDailyWaterConsumption);
        final TableInfo _existingDailyWaterConsumption = TableInfo.read(_db, "daily_water_consumption");
        if (! _infoDailyWaterConsumption.equals(_existingDailyWaterConsumption)) {
          throw new IllegalStateException("Migration didn't properly handle daily_water_consumption(com.ralvodor.waterreminder.database.model.DailyWaterConsumption).\n"
                  + " Expected:\n" + _infoDailyWaterConsumption + "\n"
                  + " Found:\n" + _existingDailyWaterConsumption);
        }
        // drink is the widest table at eight columns, and coefficient is the only REAL column in
        // the schema, so its type string must read REAL to match its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDrink = new HashMap<String, TableInfo.Column>(8);
        _columnsDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDrink.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDrink.put("free", new TableInfo.Column("free", "INTEGER", true, 0));
        _columnsDrink.put("defaultValue", new TableInfo.Column("defaultValue", "INTEGER", true, 0));
        _columnsDrink.put("addDrinkIcon", new TableInfo.Column("addDrinkIcon", "TEXT", true, 0));
        _columnsDrink.put("basicIcon", new TableInfo.Column("basicIcon", "TEXT", true, 0));
        _columnsDrink.put("waveIcon", new TableInfo.Column("waveIcon", "TEXT", true, 0));
        _columnsDrink.put("coefficient", new TableInfo.Column("coefficient", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrink = new TableInfo("drink", _columnsDrink, _foreignKeysDrink, _indicesDrink);
        final TableInfo _existingDrink = TableInfo.read(_db, "drink");
        if (! _infoDrink.equals(_existingDrink)) {
          throw new IllegalStateException("Migration didn't properly handle drink(com.ralvodor.waterreminder.database.model.Drink).\n"
                  + " Expected:\n" + _infoDrink + "\n"
                  + " Found:\n" + _existingDrink);
        }
        // This is the last table checked; if all six match, validation returns without throwing.
        final HashMap<String, TableInfo.Column> _columnsRecentDrink = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentDrink.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecentDrink.put("drinkId", new TableInfo.Column("drinkId", "INTEGER", true, 0));
        _columnsRecentDrink.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDrink = new TableInfo("recent_drink", _columnsRecentDrink, _foreignKeysRecentDrink, _indicesRecentDrink);
        final TableInfo _existingRecentDrink = TableInfo.read(_db, "recent_drink");
        if (! _infoRecentDrink.equals(_existingRecentDrink)) {
          throw new IllegalStateException("Migration didn't properly handle recent_drink(com.ralvodor.waterreminder.database.model.RecentDrink).\n"
                  + " Expected:\n" + _infoRecentDrink + "\n"
                  + " Found:\n" + _existingRecentDrink);
        }
      }
    }, "9350f1bd448e1f029639f93a442943a1", "5bb8d72e6f56a5fa784bccef0b7b8117");
    // Only the context, name and callback from the configuration are passed on; the factory held
    // in that same configuration decides which helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The six names match the tables created above and are the ones whose changes the tracker
    // follows.
    return new InvalidationTracker(this, "achievement","daily_drink","daily_reminder","daily_water_consumption","drink","recent_drink");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `achievement`");
      _db.execSQL("DELETE FROM `daily_drink`");
      _db.execSQL("DELETE FROM `daily_reminder`");
      _db.execSQL("DELETE FROM `daily_water_consumption`");
      _db.execSQL("DELETE FROM `drink`");
      _db.execSQL("DELETE FROM `recent_drink`");
      super.setTransactionSuccessful();
    } finally {
      // These steps run in finally, so even after a failed delete the transaction is closed and
      // the checkpoint and vacuum are still attempted.
      super.endTransaction();
      // The checkpoint is issued as a query and its cursor is closed at once, folding the
      // write-ahead log back into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction on this connection is still open, for example one the caller began.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronised read serves every call after the first, and the
   * second null check inside the lock stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public AchievementDao achievementDao() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  /**
   * Follows the same lazy single-instance pattern; every call after the first returns the
   * DailyDrinkDao_Impl built on this database.
   */
  @Override
  public DailyDrinkDao dailyDrinkDao() {
    if (_dailyDrinkDao != null) {
      return _dailyDrinkDao;
    } else {
      synchronized(this) {
        if(_dailyDrinkDao == null) {
          _dailyDrinkDao = new DailyDrinkDao_Impl(this);
        }
        return _dailyDrinkDao;
      }
    }
  }

  @Override
  public DailyReminderDao dailyReminderDao() {
    if (_dailyReminderDao != null) {
      return _dailyReminderDao;
    } else {
      synchronized(this) {
        if(_dailyReminderDao == null) {
          _dailyReminderDao = new DailyReminderDao_Impl(this);
        }
        return _dailyReminderDao;
      }
    }
  }

  /**
   * Follows the same pattern; the lock is this database object, shared by every accessor.
   */
  @Override
  public DailyWaterConsumptionDao dailyWaterConsumptionDao() {
    if (_dailyWaterConsumptionDao != null) {
      return _dailyWaterConsumptionDao;
    } else {
      synchronized(this) {
        if(_dailyWaterConsumptionDao == null) {
          _dailyWaterConsumptionDao = new DailyWaterConsumptionDao_Impl(this);
        }
        return _dailyWaterConsumptionDao;
      }
    }
  }

  @Override
  public DrinkDao drinkDao() {
    if (_drinkDao != null) {
      return _drinkDao;
    } else {
      synchronized(this) {
        if(_drinkDao == null) {
          _drinkDao = new DrinkDao_Impl(this);
        }
        return _drinkDao;
      }
    }
  }

  /**
   * Because all accessors lock on this, the first call to one accessor can briefly wait while
   * another accessor builds its own DAO.
   */
  @Override
  public RecentDrinkDao recentDrinkDao() {
    if (_recentDrinkDao != null) {
      return _recentDrinkDao;
    } else {
      synchronized(this) {
        if(_recentDrinkDao == null) {
          _recentDrinkDao = new RecentDrinkDao_Impl(this);
        }
        return _recentDrinkDao;
      }
    }
  }
}

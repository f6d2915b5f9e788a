/*
 * Stores DailyWaterConsumption rows with their progress and goal, and reads them back. insert
 * writes one object inside a transaction. getAllDailyWaterConsumption returns a Flowable that runs
 * the select on subscription and again whenever `daily_water_consumption` changes. New or replaced
 * rows therefore reach existing subscribers as a complete new list.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.DailyWaterConsumption;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `daily_water_consumption` table.
 */
@SuppressWarnings("unchecked")
public class DailyWaterConsumptionDao_Impl implements DailyWaterConsumptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyWaterConsumption;

  public DailyWaterConsumptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyWaterConsumption = new EntityInsertionAdapter<DailyWaterConsumption>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL so it is not stored as the key 0. A nonzero id replaces
        // the row with that key because of OR REPLACE.
        return "INSERT OR REPLACE INTO `daily_water_consumption`(`id`,`progress`,`goal`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyWaterConsumption value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProgress());
        stmt.bindLong(3, value.getGoal());
      }
    };
  }

  @Override
  public void insert(DailyWaterConsumption dailyWaterConsumption) {
    // If the insert throws, endTransaction runs without setTransactionSuccessful and the write is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyWaterConsumption.insert(dailyWaterConsumption);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DailyWaterConsumption>> getAllDailyWaterConsumption() {
    final String _sql = "SELECT * FROM daily_water_consumption";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The listed table decides which changes rerun the callable. Each emission is a fresh full
    // list, not a change set.
    return RxRoom.createFlowable(__db, new String[]{"daily_water_consumption"}, new Callable<List<DailyWaterConsumption>>() {
      @Override
      public List<DailyWaterConsumption> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfGoal = _cursor.getColumnIndexOrThrow("goal");
          // Sized from the cursor's count. An empty table emits an empty list.
          final List<DailyWaterConsumption> _result = new ArrayList<DailyWaterConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyWaterConsumption _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpGoal;
            _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
            _item = new DailyWaterConsumption(_tmpId,_tmpProgress,_tmpGoal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

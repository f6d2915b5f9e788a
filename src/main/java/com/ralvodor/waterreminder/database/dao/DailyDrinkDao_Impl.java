/*
 * Inserts, deletes, updates the volume of, and reads DailyDrink rows in the `daily_drink` table.
 * Each write runs in its own transaction, so a failure rolls back just that write. The prepared
 * adapters and the shared update statement are built once in the constructor and reused by every
 * call. getAllDailyDrinksForDay and getAllDailyDrinks return Maybe values that read on
 * subscription. getLastDailyDrink queries directly on the calling thread and returns the row with
 * the highest id, or null.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.DailyDrink;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `daily_drink` table. The Maybe queries read once per subscription and do
 * not re-emit when the table changes.
 */
@SuppressWarnings("unchecked")
public class DailyDrinkDao_Impl implements DailyDrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyDrink;

  /**
   * Deletes by id alone. The other fields of the passed object play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDailyDrink;

  /**
   * Holds one compiled UPDATE that updateVolume borrows with acquire and returns with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVolume;

  public DailyDrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyDrink = new EntityInsertionAdapter<DailyDrink>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif. Any other id replaces the existing row with
        // that key because of OR REPLACE.
        return "INSERT OR REPLACE INTO `daily_drink`(`id`,`drinkId`,`timestamp`,`volume`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyDrink value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkId());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getVolume());
      }
    };
    this.__deletionAdapterOfDailyDrink = new EntityDeletionOrUpdateAdapter<DailyDrink>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `daily_drink` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyDrink value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE daily_drink SET volume=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DailyDrink dailyDrink) {
    // endTransaction rolls the insert back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyDrink.insert(dailyDrink);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DailyDrink dailyDrinks) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfDailyDrink.handle(dailyDrinks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVolume(long id, int volume) {
    // The statement is taken before the transaction starts and released in the finally block, so
    // it goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVolume.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The bind order follows the SQL, volume first and id second. For example, updateVolume(7,
      // 250) runs SET volume=250 WHERE id=7, and an unknown id changes no row.
      _stmt.bindLong(_argIndex, volume);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVolume.release(_stmt);
    }
  }

  @Override
  public Maybe<List<DailyDrink>> getAllDailyDrinksForDay(long timestamp) {
    // The timestamp must equal the stored value exactly. A value that differs even by one finds no
    // rows, so callers must pass the same day value used on insert. Rows come highest id first.
    final String _sql = "SELECT * FROM daily_drink WHERE timestamp=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    // fromCallable runs the query on each subscription. A day with no drinks emits an empty list
    // as a success, not an empty completion.
    return Maybe.fromCallable(new Callable<List<DailyDrink>>() {
      @Override
      public List<DailyDrink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final List<DailyDrink> _result = new ArrayList<DailyDrink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyDrink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDrinkId;
            _tmpDrinkId = _cursor.getLong(_cursorIndexOfDrinkId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item = new DailyDrink(_tmpId,_tmpDrinkId,_tmpTimestamp,_tmpVolume);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query goes back to the pool only when this callable is collected, so it can be
      // reused by later subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DailyDrink>> getAllDailyDrinks() {
    final String _sql = "SELECT * FROM daily_drink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads the whole table once per subscription. Later inserts or deletes do not re-emit.
    return Maybe.fromCallable(new Callable<List<DailyDrink>>() {
      @Override
      public List<DailyDrink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final List<DailyDrink> _result = new ArrayList<DailyDrink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyDrink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDrinkId;
            _tmpDrinkId = _cursor.getLong(_cursorIndexOfDrinkId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item = new DailyDrink(_tmpId,_tmpDrinkId,_tmpTimestamp,_tmpVolume);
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

  @Override
  public DailyDrink getLastDailyDrink() {
    final String _sql = "SELECT * FROM daily_drink ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs at once on the caller's thread, unlike the Maybe queries above.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
      final DailyDrink _result;
      // With an empty table the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDrinkId;
        _tmpDrinkId = _cursor.getLong(_cursorIndexOfDrinkId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpVolume;
        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        _result = new DailyDrink(_tmpId,_tmpDrinkId,_tmpTimestamp,_tmpVolume);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so it is released together with the cursor in the finally
      // block.
      _statement.release();
    }
  }
}

/*
 * Stores DailyReminder rows in the `daily_reminder` table and changes their status or time. Each
 * write runs in its own transaction, and the two shared UPDATE statements are each borrowed and
 * returned per call. getAllDailyReminders and getDailyReminderById are Flowables that rerun their
 * select after any change to the table. That includes changes made through updateStatus and
 * updateTime here, so subscribers see edits without asking again. isActive returns a one-shot
 * Maybe holding the number of rows whose status is 1.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.DailyReminder;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `daily_reminder` table. The Flowable queries run again each time the table
 * changes.
 */
@SuppressWarnings("unchecked")
public class DailyReminderDao_Impl implements DailyReminderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyReminder;

  /**
   * Matches rows by id only, so the other fields of the deleted objects are not compared.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDailyReminder;

  /**
   * Each shared statement keeps one compiled UPDATE that its update method reuses between acquire
   * and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  public DailyReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyReminder = new EntityInsertionAdapter<DailyReminder>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif. Any other id overwrites the existing row with
        // that key under OR REPLACE.
        return "INSERT OR REPLACE INTO `daily_reminder`(`id`,`sound`,`status`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReminder value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSound());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfDailyReminder = new EntityDeletionOrUpdateAdapter<DailyReminder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `daily_reminder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReminder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE daily_reminder SET status=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE daily_reminder SET time=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DailyReminder dailyReminder) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReminder.insert(dailyReminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DailyReminder... dailyReminder) {
    __db.beginTransaction();
    try {
      // All the given reminders are deleted in this one transaction, so a failure on one rolls
      // back the rest. An empty argument list deletes nothing.
      __deletionAdapterOfDailyReminder.handleMultiple(dailyReminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(long id, int status) {
    // Taken before the transaction and released after endTransaction in the finally block, so the
    // statement is returned even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // status is bound to the first placeholder and id to the second, matching SET status=? WHERE
      // id=?. An id with no row changes nothing.
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateTime(long id, long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // time is bound as a long to the SET placeholder and id to the WHERE placeholder.
      _stmt.bindLong(_argIndex, time);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTime.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DailyReminder>> getAllDailyReminders() {
    final String _sql = "SELECT * FROM daily_reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing `daily_reminder` makes every insert, delete or update on that table rerun the query
    // and emit the whole list again.
    return RxRoom.createFlowable(__db, new String[]{"daily_reminder"}, new Callable<List<DailyReminder>>() {
      @Override
      public List<DailyReminder> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final List<DailyReminder> _result = new ArrayList<DailyReminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyReminder _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSound;
            _tmpSound = _cursor.getInt(_cursorIndexOfSound);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new DailyReminder(_tmpId,_tmpSound,_tmpStatus,_tmpTime);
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
  public Flowable<DailyReminder> getDailyReminderById(long id) {
    final String _sql = "SELECT * FROM daily_reminder WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every rerun of the Flowable looks up the same id. A reminder
    // inserted later under that id is emitted when the table changes.
    _statement.bindLong(_argIndex, id);
    // A null result is not emitted by createFlowable, so a missing id gives no item.
    return RxRoom.createFlowable(__db, new String[]{"daily_reminder"}, new Callable<DailyReminder>() {
      @Override
      public DailyReminder call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final DailyReminder _result;
          // Only the first row of the result is read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSound;
            _tmpSound = _cursor.getInt(_cursorIndexOfSound);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new DailyReminder(_tmpId,_tmpSound,_tmpStatus,_tmpTime);
          } else {
            _result = null;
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
  public Maybe<Integer> isActive() {
    // COUNT always yields exactly one row. With three reminders at status 1 the value is 3, and
    // with none it is 0.
    final String _sql = "SELECT COUNT(status) from daily_reminder WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable reads once per subscription. A later status change does not re-emit a new
    // count.
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

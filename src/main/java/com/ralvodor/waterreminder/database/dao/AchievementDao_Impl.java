/*
 * Stores and reads Achievement rows in the `achievement` table. insert writes one object through a
 * prepared insertion adapter inside a transaction. getAllAchiements returns a Flowable that runs
 * the select when subscribed and again after each change to the table. It maps every cursor row
 * back into an Achievement. Writes made through insert therefore reach any open getAllAchiements
 * subscription as a fresh full list.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.Achievement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `achievement` table.
 */
@SuppressWarnings("unchecked")
public class AchievementDao_Impl implements AchievementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAchievement;

  public AchievementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved object does not bind the literal key 0.
        // With OR REPLACE, any other id overwrites the row that already has that key instead of
        // failing.
        return "INSERT OR REPLACE INTO `achievement`(`id`,`name`,`achieved`,`description`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, and read back by the
        // cursor loop below.
        _tmp = value.getAchieved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
      }
    };
  }

  @Override
  public void insert(Achievement achievement) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAchievement.insert(achievement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Achievement>> getAllAchiements() {
    final String _sql = "SELECT * FROM achievement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells createFlowable which invalidations rerun the callable, so each change
    // to `achievement` emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"achievement"}, new Callable<List<Achievement>>() {
      @Override
      public List<Achievement> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAchieved = _cursor.getColumnIndexOrThrow("achieved");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          // The cursor's row count sizes the list, so an empty table gives an empty list, not
          // null.
          final List<Achievement> _result = new ArrayList<Achievement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Achievement _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpAchieved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAchieved);
            // Any nonzero stored value reads as true, e.g. 1 or 2 gives true and 0 gives false.
            _tmpAchieved = _tmp != 0;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item = new Achievement(_tmpId,_tmpName,_tmpAchieved,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this callable is collected, so it stays held
        // while the Flowable can still rerun.
        _statement.release();
      }
    });
  }
}

/*
 * Stores and reads RecentDrink rows in recent_drink, each holding its own id, a drink id and a
 * volume. Inserts and deletes bind statements set up in the constructor and handle all given items
 * inside one transaction. The read wraps a single query in a Maybe that runs it when subscribed
 * and does not watch the table for later changes.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.RecentDrink;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class RecentDrinkDao_Impl implements RecentDrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentDrink;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentDrink;

  public RecentDrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentDrink = new EntityInsertionAdapter<RecentDrink>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new RecentDrink with id 0 is written without a
        // fixed key instead of as key 0; a matching non-zero id replaces the existing row.
        return "INSERT OR REPLACE INTO `recent_drink`(`id`,`drinkId`,`volume`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDrink value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDrinkId());
        stmt.bindLong(3, value.getVolume());
      }
    };
    this.__deletionAdapterOfRecentDrink = new EntityDeletionOrUpdateAdapter<RecentDrink>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recent_drink` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDrink value) {
        // Deletion matches on id alone, so drinkId and volume of the passed object play no part in
        // which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(RecentDrink... recentDrinks) {
    __db.beginTransaction();
    try {
      // Every item in the varargs goes in under one transaction, so a failure on any of them
      // undoes the rest.
      __insertionAdapterOfRecentDrink.insert(recentDrinks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecentDrink... recentDrinks) {
    __db.beginTransaction();
    try {
      // Each item runs the delete once; items whose id matches no row change nothing and do not
      // abort the others.
      __deletionAdapterOfRecentDrink.handleMultiple(recentDrinks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<RecentDrink>> getAllRecentDrinks() {
    final String _sql = "SELECT * FROM recent_drink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query again on each subscription; because the list is never null, the
    // Maybe always emits a list, possibly empty, rather than completing empty.
    return Maybe.fromCallable(new Callable<List<RecentDrink>>() {
      @Override
      public List<RecentDrink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDrinkId = _cursor.getColumnIndexOrThrow("drinkId");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final List<RecentDrink> _result = new ArrayList<RecentDrink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentDrink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDrinkId;
            _tmpDrinkId = _cursor.getLong(_cursorIndexOfDrinkId);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item = new RecentDrink(_tmpId,_tmpDrinkId,_tmpVolume);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is finalized, since every
        // subscription reuses it.
        _statement.release();
      }
    });
  }
}

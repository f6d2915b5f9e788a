/*
 * Maps Drink objects to and from the drink table through the Room database handle, with two insert
 * paths, one update and four reads. Writes use statements set up once in the constructor and run
 * inside a transaction that commits only if no exception is thrown first. The two list reads
 * return Flowables that re-run their query whenever the drink table changes. The by-id reads run
 * at once on the calling thread and return null when no row matches. Every read that builds a
 * Drink uses the same eight-argument constructor and turns the stored integer flag back into a
 * boolean.
 */
package com.ralvodor.waterreminder.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.ralvodor.waterreminder.database.model.Drink;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DrinkDao_Impl implements DrinkDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert text and the per-field binding for Drink; insert and insertAll both use it,
   * so every row is bound the same way.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDrink;

  /**
   * Shared statement for updateDefaultValue: acquire hands out the compiled statement and release
   * must hand it back so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultValue;

  public DrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrink = new EntityInsertionAdapter<Drink>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Drink with id 0 is written without a fixed key
        // instead of as key 0; under OR REPLACE, any other id that matches an existing row
        // replaces that row.
        return "INSERT OR REPLACE INTO `drink`(`id`,`name`,`free`,`defaultValue`,`addDrinkIcon`,`basicIcon`,`waveIcon`,`coefficient`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drink value) {
        // Bind positions 1 to 8 follow the column order in the INSERT text; changing one without
        // the other would put values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, so bindString only ever receives a non-null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the free=0 filter in
        // getPaidDrinks depends on this encoding.
        _tmp = value.getFree() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getDefaultValue());
        if (value.getAddDrinkIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddDrinkIcon());
        }
        if (value.getBasicIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBasicIcon());
        }
        if (value.getWaveIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaveIcon());
        }
        stmt.bindDouble(8, value.getCoefficient());
      }
    };
    this.__preparedStmtOfUpdateDefaultValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE drink SET defaultValue=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Drink drink) {
    // endTransaction in finally rolls the write back unless setTransactionSuccessful was reached,
    // so a failed insert leaves no partial row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrink.insert(drink);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Drink> drinks) {
    __db.beginTransaction();
    try {
      // All drinks go in under one transaction, so an exception on any row undoes the rows already
      // written; an empty list writes nothing.
      __insertionAdapterOfDrink.insert(drinks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDefaultValue(long id, int defaultValue) {
    // The statement is acquired before the transaction and released only after it ends, so no
    // other caller can rebind it while this update runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the SET value and index 2 the WHERE id, matching the order of the two
      // placeholders in the UPDATE text.
      _stmt.bindLong(_argIndex, defaultValue);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The count of changed rows is discarded, so an id with no matching row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so the shared statement is returned even when the update throws.
      __preparedStmtOfUpdateDefaultValue.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Drink>> getAllDrinks() {
    final String _sql = "SELECT * FROM drink";
    // The query object is acquired once here and reused by every run of the callable below, not
    // once per run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name given here decides which changes re-run the callable; each change to drink
    // makes the Flowable emit a freshly read list.
    return RxRoom.createFlowable(__db, new String[]{"drink"}, new Callable<List<Drink>>() {
      @Override
      public List<Drink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order SELECT * returns does not matter; a
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFree = _cursor.getColumnIndexOrThrow("free");
          final int _cursorIndexOfDefaultValue = _cursor.getColumnIndexOrThrow("defaultValue");
          final int _cursorIndexOfAddDrinkIcon = _cursor.getColumnIndexOrThrow("addDrinkIcon");
          final int _cursorIndexOfBasicIcon = _cursor.getColumnIndexOrThrow("basicIcon");
          final int _cursorIndexOfWaveIcon = _cursor.getColumnIndexOrThrow("waveIcon");
          final int _cursorIndexOfCoefficient = _cursor.getColumnIndexOrThrow("coefficient");
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<Drink> _result = new ArrayList<Drink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Drink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFree);
            // Any non-zero value reads as true: a stored 1 gives true and 0 gives false, the
            // reverse of the encoding in bind.
            _tmpFree = _tmp != 0;
            final int _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
            final String _tmpAddDrinkIcon;
            _tmpAddDrinkIcon = _cursor.getString(_cursorIndexOfAddDrinkIcon);
            final String _tmpBasicIcon;
            _tmpBasicIcon = _cursor.getString(_cursorIndexOfBasicIcon);
            final String _tmpWaveIcon;
            _tmpWaveIcon = _cursor.getString(_cursorIndexOfWaveIcon);
            final double _tmpCoefficient;
            _tmpCoefficient = _cursor.getDouble(_cursorIndexOfCoefficient);
            _item = new Drink(_tmpId,_tmpName,_tmpFree,_tmpDefaultValue,_tmpAddDrinkIcon,_tmpBasicIcon,_tmpWaveIcon,_tmpCoefficient);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is finalized, because the Flowable
        // may run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Drink>> getPaidDrinks() {
    // Only rows whose free flag was stored as 0, that is false, are returned; the row mapping is
    // otherwise the same as in getAllDrinks.
    final String _sql = "SELECT * FROM drink WHERE free=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"drink"}, new Callable<List<Drink>>() {
      @Override
      public List<Drink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFree = _cursor.getColumnIndexOrThrow("free");
          final int _cursorIndexOfDefaultValue = _cursor.getColumnIndexOrThrow("defaultValue");
          final int _cursorIndexOfAddDrinkIcon = _cursor.getColumnIndexOrThrow("addDrinkIcon");
          final int _cursorIndexOfBasicIcon = _cursor.getColumnIndexOrThrow("basicIcon");
          final int _cursorIndexOfWaveIcon = _cursor.getColumnIndexOrThrow("waveIcon");
          final int _cursorIndexOfCoefficient = _cursor.getColumnIndexOrThrow("coefficient");
          final List<Drink> _result = new ArrayList<Drink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Drink _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFree);
            _tmpFree = _tmp != 0;
            final int _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
            final String _tmpAddDrinkIcon;
            _tmpAddDrinkIcon = _cursor.getString(_cursorIndexOfAddDrinkIcon);
            final String _tmpBasicIcon;
            _tmpBasicIcon = _cursor.getString(_cursorIndexOfBasicIcon);
            final String _tmpWaveIcon;
            _tmpWaveIcon = _cursor.getString(_cursorIndexOfWaveIcon);
            final double _tmpCoefficient;
            _tmpCoefficient = _cursor.getDouble(_cursorIndexOfCoefficient);
            _item = new Drink(_tmpId,_tmpName,_tmpFree,_tmpDefaultValue,_tmpAddDrinkIcon,_tmpBasicIcon,_tmpWaveIcon,_tmpCoefficient);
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
  public String getDrinkImageById(long id) {
    final String _sql = "SELECT basicIcon FROM drink WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the list reads, this runs at once on the calling thread and returns a plain value,
    // not a stream.
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only basicIcon is selected, so it sits at column 0; the result is null both when no row
      // matches and when the stored icon is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor closes, whether or not reading threw.
      _statement.release();
    }
  }

  @Override
  public Drink getDrinkById(long id) {
    final String _sql = "SELECT * FROM drink WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFree = _cursor.getColumnIndexOrThrow("free");
      final int _cursorIndexOfDefaultValue = _cursor.getColumnIndexOrThrow("defaultValue");
      final int _cursorIndexOfAddDrinkIcon = _cursor.getColumnIndexOrThrow("addDrinkIcon");
      final int _cursorIndexOfBasicIcon = _cursor.getColumnIndexOrThrow("basicIcon");
      final int _cursorIndexOfWaveIcon = _cursor.getColumnIndexOrThrow("waveIcon");
      final int _cursorIndexOfCoefficient = _cursor.getColumnIndexOrThrow("coefficient");
      final Drink _result;
      // Only the first matching row is mapped; if no row has this id, the method returns null and
      // callers must handle that.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFree);
        _tmpFree = _tmp != 0;
        final int _tmpDefaultValue;
        _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
        final String _tmpAddDrinkIcon;
        _tmpAddDrinkIcon = _cursor.getString(_cursorIndexOfAddDrinkIcon);
        final String _tmpBasicIcon;
        _tmpBasicIcon = _cursor.getString(_cursorIndexOfBasicIcon);
        final String _tmpWaveIcon;
        _tmpWaveIcon = _cursor.getString(_cursorIndexOfWaveIcon);
        final double _tmpCoefficient;
        _tmpCoefficient = _cursor.getDouble(_cursorIndexOfCoefficient);
        _result = new Drink(_tmpId,_tmpName,_tmpFree,_tmpDefaultValue,_tmpAddDrinkIcon,_tmpBasicIcon,_tmpWaveIcon,_tmpCoefficient);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing and release both sit in finally, so the query object goes back even if a column
      // lookup throws.
      _statement.release();
    }
  }
}

/*
 * Writes, clears, lists and counts rows of the call table for CallDao. Inserts go through one
 * reusable EntityInsertionAdapter and clearAll through one SharedSQLiteStatement, both built in
 * the constructor against the same database. Reads build a RoomSQLiteQuery per call and map each
 * cursor row back into a CallEntity. dateTime crosses the boundary through the DateTimeConverter
 * held in a field: as text on the way in, and back to LocalDateTime on the way out. Every method
 * first asserts it is not inside a suspending transaction and runs synchronously on the caller's
 * thread.
 */
package ru.evrobex.data.db.calls;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evrobex.data.db.DateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDao_Impl implements CallDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallEntity> __insertionAdapterOfCallEntity;

  // One converter instance serves both the insert binder and getAll.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallEntity = new EntityInsertionAdapter<CallEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert an upsert on id. A CallEntity whose id is already stored
        // replaces that whole row; inserting id "a" twice leaves one row holding the second call's
        // values.
        return "INSERT OR REPLACE INTO `call` (`id`,`aon`,`date`,`number`,`time`,`state`,`incoming`,`url`,`duration`,`dateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallEntity value) {
        // Every string is bound as NULL when absent, but only aon, number and url may be NULL in
        // the table. A null id, date, time, state or converted dateTime makes the insert fail with
        // a constraint error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAon());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumber());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        final int _tmp;
        // Stored as 1 or 0; getAll reads any non-zero value back as true.
        _tmp = value.getIncoming() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getDuration());
        final String _tmp_1;
        // The text produced here is what getAll later hands to fromTimeStamp, so the two converter
        // directions must stay inverse.
        _tmp_1 = CallDao_Impl.this.__dateTimeConverter.fromLocalDateTime(value.getDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM call";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction. If any entity fails, setTransactionSuccessful is
  // never reached and none of the list is kept; an empty list commits nothing.
  @Override
  public void insertAll(final List<CallEntity> dialogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallEntity.insert(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in the finally, so it
    // returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<CallEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM call";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and throw if absent, so the mapping does not depend on
      // column order in the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      // Initial capacity is the row count; for example, 3 stored calls allocate a list of 3. An
      // empty table yields an empty list, never null.
      final List<CallEntity> _result = new ArrayList<CallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpAon;
        if (_cursor.isNull(_cursorIndexOfAon)) {
          _tmpAon = null;
        } else {
          _tmpAon = _cursor.getString(_cursorIndexOfAon);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final boolean _tmpIncoming;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncoming);
        _tmpIncoming = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final LocalDateTime _tmpDateTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
        }
        // A NULL dateTime column is passed on as null, and the converter decides the result.
        _tmpDateTime = __dateTimeConverter.fromTimeStamp(_tmp_1);
        _item = new CallEntity(_tmpId,_tmpAon,_tmpDate,_tmpNumber,_tmpTime,_tmpState,_tmpIncoming,_tmpUrl,_tmpDuration,_tmpDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT count(*) FROM call";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) always returns one row, so the 0 branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO creates its own DateTimeConverter rather than receiving one from Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

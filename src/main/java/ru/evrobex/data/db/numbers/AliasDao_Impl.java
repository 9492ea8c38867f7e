/*
 * Keeps the number table, one alias per phone number, for AliasDao. Three statements built once in
 * the constructor serve the writes: a replacing insert, a delete by number and an update by
 * number, each run in its own transaction. Reads build a query per call and map rows into
 * AliasEntity. number is the primary key, so every write and getByNumber address at most one row.
 */
package ru.evrobex.data.db.numbers;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasDao_Impl implements AliasDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AliasEntity> __insertionAdapterOfAliasEntity;

  private final EntityDeletionOrUpdateAdapter<AliasEntity> __deletionAdapterOfAliasEntity;

  private final EntityDeletionOrUpdateAdapter<AliasEntity> __updateAdapterOfAliasEntity;

  public AliasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAliasEntity = new EntityInsertionAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert set or overwrite the alias for a number: inserting ("100",
        // "Home") then ("100", "Work") leaves one row with alias Work.
        return "INSERT OR REPLACE INTO `number` (`number`,`alias`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        // Both columns are NOT NULL, so a null number or alias makes the insert throw inside the
        // transaction, and nothing is written.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
      }
    };
    this.__deletionAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's number is bound and its alias is ignored. A number not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `number` WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
      }
    };
    this.__updateAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      public String createQuery() {
        // number is set to the same value it is matched on, so in effect only the alias changes. A
        // number not in the table updates no row, and OR ABORT undoes this statement on a
        // constraint error.
        return "UPDATE OR ABORT `number` SET `number` = ?,`alias` = ? WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        // The third argument is the WHERE key, taken from the same getter as the first.
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
      }
    };
  }

  @Override
  public void insert(final AliasEntity alias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAliasEntity.insert(alias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AliasEntity alias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAliasEntity.handle(alias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AliasEntity alias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAliasEntity.handle(alias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AliasEntity> getAll() {
    // Unordered: rows come back in SQLite's order, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final List<AliasEntity> _result = new ArrayList<AliasEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AliasEntity _item;
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item = new AliasEntity(_tmpNumber,_tmpAlias);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AliasEntity getByNumber(final String number) {
    // number is the primary key, so at most one row can match anyway. A number with no row returns
    // null, and a null argument never matches, since number = NULL is not true in SQL.
    final String _sql = "SELECT * FROM number WHERE number=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final AliasEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _result = new AliasEntity(_tmpNumber,_tmpAlias);
      } else {
        // Absence is reported as null rather than as an empty entity, so callers must check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: this DAO converts no column types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

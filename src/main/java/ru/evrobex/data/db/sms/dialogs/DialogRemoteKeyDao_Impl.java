/*
 * Keeps one DialogRemoteKey row per id in the dialog_remote_key table, holding a nullable prevKey
 * and nextKey. Writes go through insertOrReplace or insertAll, each in its own transaction with
 * replace-on-conflict. Rows are removed one at a time by id or all at once. remoteKeyById reads a
 * single row back and returns null when the id is absent. Each write opens its own transaction, so
 * several calls are not atomic together unless the caller wraps them in an outer transaction.
 */
package ru.evrobex.data.db.sms.dialogs;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DialogRemoteKeyDao_Impl implements DialogRemoteKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DialogRemoteKey> __insertionAdapterOfDialogRemoteKey;

  // Compiled DELETE with one id placeholder; the same statement is reused on every deleteByQuery
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

  // Compiled DELETE with no condition, shared by clearRemoteKeys calls.
  private final SharedSQLiteStatement __preparedStmtOfClearRemoteKeys;

  public DialogRemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialogRemoteKey = new EntityInsertionAdapter<DialogRemoteKey>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a key row with an id that is already stored overwrite the old one, so
        // saving the keys for the same id again updates them instead of failing.
        return "INSERT OR REPLACE INTO `dialog_remote_key` (`id`,`prevKey`,`nextKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogRemoteKey value) {
        stmt.bindLong(1, value.getId());
        // A missing key is written as SQL NULL, not 0, and remoteKeyById reads NULL back as null.
        // For example, prevKey null with nextKey 2 comes back as null and 2.
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dialog_remote_key WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dialog_remote_key";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(final DialogRemoteKey remoteKey) {
    __db.assertNotSuspendingTransaction();
    // A single row still gets its own transaction; if the insert throws, no change is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialogRemoteKey.insert(remoteKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DialogRemoteKey> remoteKeys) {
    __db.assertNotSuspendingTransaction();
    // All keys in the list commit together or, if any insert throws, roll back together; an empty
    // list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialogRemoteKey.insert(remoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByQuery(final int id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, binds the id to its only placeholder, and returns it in
    // finally once the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deletes only the row whose id matches; an unknown id affects zero rows and is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByQuery.release(_stmt);
    }
  }

  @Override
  public void clearRemoteKeys() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteKeys.acquire();
    __db.beginTransaction();
    try {
      // Deletes every key row, leaving the table empty for the next insert.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRemoteKeys.release(_stmt);
    }
  }

  @Override
  public DialogRemoteKey remoteKeyById(final int id) {
    final String _sql = "SELECT * FROM dialog_remote_key WHERE id = ?";
    // A pooled query with one argument slot; it goes back to the pool in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final DialogRemoteKey _result;
      // Only the first row is read. When nothing matches, moveToFirst is false and the method
      // returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpPrevKey;
        // isNull is checked before getInt because getInt on a NULL column returns 0, which would
        // turn a missing key into key 0.
        if (_cursor.isNull(_cursorIndexOfPrevKey)) {
          _tmpPrevKey = null;
        } else {
          _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
        }
        final Integer _tmpNextKey;
        if (_cursor.isNull(_cursorIndexOfNextKey)) {
          _tmpNextKey = null;
        } else {
          _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
        }
        _result = new DialogRemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; this DAO stores only ints and nullable Integers, so it needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

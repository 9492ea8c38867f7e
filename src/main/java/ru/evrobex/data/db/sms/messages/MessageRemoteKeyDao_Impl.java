/*
 * Stores a nullable prevKey and nextKey for each (id, dialogId) pair in message_remotekey for
 * MessageRemoteKeyDao. insertAll and insertOrReplace share one replacing insert adapter.
 * clearRemoteKeys removes every row of one dialog through a reused statement, and remoteKeyById
 * reads one row back by both key parts. Absent prevKey and nextKey values stay null through both
 * writes and reads.
 */
package ru.evrobex.data.db.sms.messages;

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
public final class MessageRemoteKeyDao_Impl implements MessageRemoteKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageRemoteKey> __insertionAdapterOfMessageRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfClearRemoteKeys;

  public MessageRemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageRemoteKey = new EntityInsertionAdapter<MessageRemoteKey>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE matches on both key columns: a key with id 5 in dialog "a" replaces only row
        // (5, "a"), while (5, "b") remains a separate row.
        return "INSERT OR REPLACE INTO `message_remotekey` (`id`,`prevKey`,`nextKey`,`dialogId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRemoteKey value) {
        // id is a primitive and always bound; prevKey and nextKey are bound as NULL when absent,
        // which the columns allow.
        stmt.bindLong(1, value.getId());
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
        // dialogId is NOT NULL in the table, so a null here makes the insert fail.
        if (value.getDialogId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDialogId());
        }
      }
    };
    this.__preparedStmtOfClearRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the given dialog's keys. A null dialogId matches no row, since dialogId =
        // NULL is never true.
        final String _query = "delete from message_remotekey where dialogId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MessageRemoteKey> remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits or none of it does, since setTransactionSuccessful follows the
      // insert of every element.
      __insertionAdapterOfMessageRemoteKey.insert(remoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final MessageRemoteKey remoteKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and statement as insertAll, for a single key.
      __insertionAdapterOfMessageRemoteKey.insert(remoteKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearRemoteKeys(final String dialogId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally, so the statement returns for
    // reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteKeys.acquire();
    int _argIndex = 1;
    if (dialogId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dialogId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRemoteKeys.release(_stmt);
    }
  }

  @Override
  public MessageRemoteKey remoteKeyById(final int id, final String dialogId) {
    // Both key parts are needed, because id alone could match a row in several dialogs.
    final String _sql = "select * from message_remotekey where id = ? and dialogId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (dialogId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialogId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final MessageRemoteKey _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpPrevKey;
        // The isNull check keeps an absent key as null. getInt alone does not report NULL and
        // could turn it into a number such as 0 that looks like a real key.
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
        final String _tmpDialogId;
        if (_cursor.isNull(_cursorIndexOfDialogId)) {
          _tmpDialogId = null;
        } else {
          _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
        }
        _result = new MessageRemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey,_tmpDialogId);
      } else {
        // No row for the pair gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: no column here needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

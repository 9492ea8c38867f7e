/*
 * Saves, deletes and reads rows of the messages table, always selecting them by dialogId through a
 * LIKE match. insertAll writes a batch in one transaction with replace-on-conflict. clearAll
 * deletes the matching messages. Reads come in three forms: pagingSource pages through them with
 * LIMIT and OFFSET, getAll returns the full list with the highest id first, and getLastMessage
 * returns only the row with the highest id. Every read uses the same row-to-MessageEntity mapping,
 * with one shared DateTimeConverter for the date text. The date and msg values live in columns
 * named date and text.
 */
package ru.evrobex.data.db.sms.messages;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evrobex.data.db.DateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database every method opens its transactions and queries on; the adapter and shared
  // statement are bound to it in the constructor.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; its bind step maps one
  // MessageEntity onto the ten placeholders.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // One converter instance serves both directions: fromLocalDateTime writes the date column in
  // bind, and fromTimeStamp parses it back in all three reads.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Compiled DELETE with one dialogId placeholder, reused by every clearAll call.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on the primary key or a unique constraint replace
        // the stored one, so a message inserted again is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `messages` (`id`,`dialogId`,`interlocutoNumber`,`incoming`,`date`,`text`,`readed`,`aon`,`jasMaxId`,`hasTmp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Placeholders follow the column list: the entity's dateTime goes into column 5, named
        // date, and msg into column 6, named text. The reads map date and text back into those two
        // fields, so renaming a column means changing both places.
        stmt.bindLong(1, value.getId());
        if (value.getDialogId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDialogId());
        }
        if (value.getInterlocutoNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInterlocutoNumber());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; incoming, readed and hasTmp
        // are all read back as true for any non-zero value.
        _tmp = value.getIncoming() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        // The date is stored as the converter's text; if the converter returns null, column 5 gets
        // NULL.
        _tmp_1 = MessageDao_Impl.this.__dateTimeConverter.fromLocalDateTime(value.getDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        final int _tmp_2;
        _tmp_2 = value.getReaded() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // aon and jasMaxId are nullable text: null becomes SQL NULL here and null again when read.
        if (value.getAon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAon());
        }
        if (value.getJasMaxId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJasMaxId());
        }
        final int _tmp_3;
        _tmp_3 = value.getHasTmp() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE instead of = means that, under SQLite's default rules, ASCII case is ignored and
        // any % or _ inside the bound dialogId act as wildcards. So one call can delete messages
        // of more than one dialog.
        final String _query = "DELETE FROM messages WHERE dialogId LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages in the list commit together. If one row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfMessageEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll(final String dialogId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    int _argIndex = 1;
    // A null dialogId binds NULL, and dialogId LIKE NULL is never true, so nothing is deleted.
    if (dialogId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dialogId);
    }
    __db.beginTransaction();
    try {
      // Deletes every message whose dialogId matches the pattern; no match means zero rows
      // affected.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction ends, even when the delete throws, so
      // later calls can reuse it.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, MessageEntity> pagingSource(final String dialogId) {
    // No ORDER BY here, so pages follow SQLite's row order, while getAll and getLastMessage sort
    // by id descending.
    final String _sql = "SELECT * FROM messages WHERE dialogId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in clearAll, a null dialogId binds NULL and every page comes back empty.
    if (dialogId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialogId);
    }
    // The source watches the whole messages table, so insertAll or clearAll for any dialog
    // invalidates it, not only writes to this dialogId.
    return new LimitOffsetPagingSource<MessageEntity>(_statement, __db, "messages") {
      @Override
      protected List<MessageEntity> convertRows(Cursor cursor) {
          // Column positions are resolved once per page. The date and text columns fill the fields
          // read as dateTime and msg, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(cursor, "dialogId");
          final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(cursor, "interlocutoNumber");
          final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(cursor, "incoming");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "date");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(cursor, "text");
          final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(cursor, "readed");
          final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(cursor, "aon");
          final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(cursor, "jasMaxId");
          final int _cursorIndexOfHasTmp = CursorUtil.getColumnIndexOrThrow(cursor, "hasTmp");
          // Presized to the number of rows in this page.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final MessageEntity _item;
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpDialogId;
            if (cursor.isNull(_cursorIndexOfDialogId)) {
              _tmpDialogId = null;
            } else {
              _tmpDialogId = cursor.getString(_cursorIndexOfDialogId);
            }
            final String _tmpInterlocutoNumber;
            if (cursor.isNull(_cursorIndexOfInterlocutoNumber)) {
              _tmpInterlocutoNumber = null;
            } else {
              _tmpInterlocutoNumber = cursor.getString(_cursorIndexOfInterlocutoNumber);
            }
            final boolean _tmpIncoming;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIncoming);
            // Any non-zero integer becomes true: a stored 1 gives true and a stored 0 gives false.
            _tmpIncoming = _tmp != 0;
            final LocalDateTime _tmpDateTime;
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfDateTime);
            }
            // The stored text, or null when the column is NULL, goes through the same converter
            // that wrote it.
            _tmpDateTime = __dateTimeConverter.fromTimeStamp(_tmp_1);
            final String _tmpMsg;
            if (cursor.isNull(_cursorIndexOfMsg)) {
              _tmpMsg = null;
            } else {
              _tmpMsg = cursor.getString(_cursorIndexOfMsg);
            }
            final boolean _tmpReaded;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfReaded);
            _tmpReaded = _tmp_2 != 0;
            final String _tmpAon;
            if (cursor.isNull(_cursorIndexOfAon)) {
              _tmpAon = null;
            } else {
              _tmpAon = cursor.getString(_cursorIndexOfAon);
            }
            final String _tmpJasMaxId;
            if (cursor.isNull(_cursorIndexOfJasMaxId)) {
              _tmpJasMaxId = null;
            } else {
              _tmpJasMaxId = cursor.getString(_cursorIndexOfJasMaxId);
            }
            final boolean _tmpHasTmp;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfHasTmp);
            // hasTmp is decoded the same way as incoming and readed: non-zero is true.
            _tmpHasTmp = _tmp_3 != 0;
            _item = new MessageEntity(_tmpId,_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpJasMaxId,_tmpHasTmp);
            _result.add(_item);
          }
          return _result;
      }
    };
  }

  @Override
  public List<MessageEntity> getAll(final String dialogId) {
    // Sorted by id descending, so stored ids 2, 9 and 4 come back as 9, 4, 2. When no row matches,
    // the result is an empty list, not null.
    final String _sql = "SELECT * FROM messages WHERE dialogId LIKE ? ORDER BY id DESC";
    // A pooled query with one argument slot; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dialogId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialogId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null means no cancellation signal;
    // the whole result is read into the list before the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column-to-field mapping as in pagingSource, applied to every row of the sorted
      // result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfHasTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTmp");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDialogId;
        if (_cursor.isNull(_cursorIndexOfDialogId)) {
          _tmpDialogId = null;
        } else {
          _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
        }
        final String _tmpInterlocutoNumber;
        if (_cursor.isNull(_cursorIndexOfInterlocutoNumber)) {
          _tmpInterlocutoNumber = null;
        } else {
          _tmpInterlocutoNumber = _cursor.getString(_cursorIndexOfInterlocutoNumber);
        }
        final boolean _tmpIncoming;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncoming);
        _tmpIncoming = _tmp != 0;
        final LocalDateTime _tmpDateTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
        }
        _tmpDateTime = __dateTimeConverter.fromTimeStamp(_tmp_1);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final boolean _tmpReaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp_2 != 0;
        final String _tmpAon;
        if (_cursor.isNull(_cursorIndexOfAon)) {
          _tmpAon = null;
        } else {
          _tmpAon = _cursor.getString(_cursorIndexOfAon);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        final boolean _tmpHasTmp;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasTmp);
        _tmpHasTmp = _tmp_3 != 0;
        _item = new MessageEntity(_tmpId,_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpJasMaxId,_tmpHasTmp);
        _result.add(_item);
      }
      // The list is complete and independent of the cursor, which is closed right after in
      // finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageEntity getLastMessage(final String dialogId) {
    // ORDER BY id DESC with LIMIT 1 selects the matching row with the highest id. For ids 3, 7 and
    // 5 that is 7.
    final String _sql = "SELECT * FROM messages WHERE dialogId LIKE ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dialogId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialogId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfHasTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTmp");
      final MessageEntity _result;
      // With no matching row, moveToFirst is false and the method returns null, so callers must
      // handle a missing last message.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDialogId;
        if (_cursor.isNull(_cursorIndexOfDialogId)) {
          _tmpDialogId = null;
        } else {
          _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
        }
        final String _tmpInterlocutoNumber;
        if (_cursor.isNull(_cursorIndexOfInterlocutoNumber)) {
          _tmpInterlocutoNumber = null;
        } else {
          _tmpInterlocutoNumber = _cursor.getString(_cursorIndexOfInterlocutoNumber);
        }
        final boolean _tmpIncoming;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncoming);
        _tmpIncoming = _tmp != 0;
        final LocalDateTime _tmpDateTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
        }
        _tmpDateTime = __dateTimeConverter.fromTimeStamp(_tmp_1);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final boolean _tmpReaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp_2 != 0;
        final String _tmpAon;
        if (_cursor.isNull(_cursorIndexOfAon)) {
          _tmpAon = null;
        } else {
          _tmpAon = _cursor.getString(_cursorIndexOfAon);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        final boolean _tmpHasTmp;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasTmp);
        _tmpHasTmp = _tmp_3 != 0;
        // Built with the same field mapping as getAll, but for the single row only.
        _result = new MessageEntity(_tmpId,_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpJasMaxId,_tmpHasTmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; DateTimeConverter is created directly in a field, so nothing has to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores, updates, deletes and reads rows of the tmp_messages table as TmpMessage objects through
 * a RoomDatabase. The constructor builds three reusable statements once: an insert-or-replace
 * adapter, an update adapter keyed on id, and a shared delete statement. Each write method wraps
 * its statement in a transaction that commits only if no exception is thrown before
 * setTransactionSuccessful. The four read methods run a SELECT, look up column positions by name,
 * and map each row through the same field-by-field conversion: booleans are stored as 1 or 0, the
 * date goes through DateTimeConverter, and state is held as the name of its constant. Every method
 * blocks the caller and first checks that it is not running inside a suspending transaction.
 */
package ru.evrobex.data.db.sms.messages;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class TmpMessageDao_Impl implements TmpMessageDao {
  // The database that every statement and query runs against; all transactions begin and end on
  // it.
  private final RoomDatabase __db;

  // Writes a TmpMessage with INSERT OR REPLACE; insert and insertAll both use it, so both bind
  // columns in the same order.
  private final EntityInsertionAdapter<TmpMessage> __insertionAdapterOfTmpMessage;

  // One converter instance serves both bind methods, which turn the date into text, and every read
  // method, which turns the stored text back; it is created here rather than supplied by the
  // database.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Rewrites the row whose id equals the message's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<TmpMessage> __updateAdapterOfTmpMessage;

  // Holds the compiled DELETE by id so repeated deletes reuse one statement; it is acquired before
  // binding and released after use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the statement objects; no SQL runs until one of the DAO methods is called.
  public TmpMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTmpMessage = new EntityInsertionAdapter<TmpMessage>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list, and bind fills them in that order, so a
        // column added or moved here must move in bind too. nullif(?, 0) turns an id of 0 into
        // NULL, which lets SQLite choose the key when id is an integer primary key. A nonzero id
        // is written as given; if a row with that id already exists, OR REPLACE removes it and
        // inserts the new one.
        return "INSERT OR REPLACE INTO `tmp_messages` (`dialogId`,`interlocutoNumber`,`incoming`,`date`,`text`,`readed`,`aon`,`state`,`goesAfter`,`jasMaxId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Each nullable text field is bound as NULL when absent, so the column holds SQL NULL rather
      // than the text "null".
      @Override
      public void bind(SupportSQLiteStatement stmt, TmpMessage value) {
        if (value.getDialogId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDialogId());
        }
        if (value.getInterlocutoNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterlocutoNumber());
        }
        final int _tmp;
        // incoming is stored as 1 for true and 0 for false; the read methods treat any nonzero
        // value as true.
        _tmp = value.getIncoming() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The converter's result decides this slot: when it returns a null string, the date column
        // receives NULL.
        final String _tmp_1 = __dateTimeConverter.fromLocalDateTime(value.getDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsg());
        }
        final int _tmp_2;
        // readed uses the same 1 or 0 encoding as incoming.
        _tmp_2 = value.getReaded() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getAon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAon());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          // State is stored as its constant name, so Sent becomes the text "Sent"; a null state
          // stays NULL.
          stmt.bindString(8, __TmpMessage_State_enumToString(value.getState()));
        }
        if (value.getGoesAfter() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGoesAfter());
        }
        if (value.getJasMaxId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJasMaxId());
        }
        // This value feeds nullif in the query, so 0 here means that no explicit id is written.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__updateAdapterOfTmpMessage = new EntityDeletionOrUpdateAdapter<TmpMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, and the WHERE clause matches on the id again. OR
        // ABORT makes a constraint failure stop this statement and throw, which leaves the
        // surrounding transaction uncommitted. A message whose id matches no row changes nothing
        // and raises no error.
        return "UPDATE OR ABORT `tmp_messages` SET `dialogId` = ?,`interlocutoNumber` = ?,`incoming` = ?,`date` = ?,`text` = ?,`readed` = ?,`aon` = ?,`state` = ?,`goesAfter` = ?,`jasMaxId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TmpMessage value) {
        if (value.getDialogId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDialogId());
        }
        if (value.getInterlocutoNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterlocutoNumber());
        }
        final int _tmp;
        _tmp = value.getIncoming() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Columns are bound exactly as in the insert adapter, so a row written by either path
        // reads back the same way.
        final String _tmp_1 = __dateTimeConverter.fromLocalDateTime(value.getDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsg());
        }
        final int _tmp_2;
        _tmp_2 = value.getReaded() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getAon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAon());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __TmpMessage_State_enumToString(value.getState()));
        }
        if (value.getGoesAfter() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGoesAfter());
        }
        if (value.getJasMaxId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJasMaxId());
        }
        // Slot 11 sets the id column and slot 12 selects the row; both take the same value, so
        // update never changes a row's id.
        stmt.bindLong(11, value.getId());
        stmt.bindLong(12, value.getId());
      }
    };
    // The delete query string is compiled once and reused between each acquire and release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tmp_messages WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts every message in one transaction and returns the row ids in the same order as the
  // input list. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
  // back every row already written in this call.
  @Override
  public List<Long> insertAll(final List<TmpMessage> messages) {
    // Fails fast when called from inside a suspending transaction, because these methods block the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTmpMessage.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Placed in finally, endTransaction commits after success and rolls back after a failure.
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insertAll for a single row and returns the row id that
  // SQLite reports for the inserted row.
  @Override
  public long insert(final TmpMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTmpMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter inside a transaction. The affected-row count from handle is discarded,
  // so callers cannot tell whether a matching row was found.
  @Override
  public void update(final TmpMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTmpMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose id equals the argument; an id with no row does nothing.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins and released in finally
    // after endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns every row of one dialog in no guaranteed order, because the query has no ORDER BY. A
  // null dialog binds NULL, and dialogId = NULL is never true in SQL, so null yields an empty list
  // rather than the rows that have no dialog.
  @Override
  public List<TmpMessage> getForDialog(final String dialog) {
    final String _sql = "SELECT * FROM tmp_messages WHERE dialogId = ?";
    // The query object comes from Room's shared pool, sized for one argument, and goes back to the
    // pool through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dialog == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialog);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on column order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGoesAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "goesAfter");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count so the list is not regrown while rows are added.
      final List<TmpMessage> _result = new ArrayList<TmpMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TmpMessage _item;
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
        // Any nonzero integer reads as true, so a stored 2 still counts as incoming.
        _tmpIncoming = _tmp != 0;
        final LocalDateTime _tmpDateTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDateTime);
        }
        // A NULL date column reaches the converter as null; the resulting value depends on
        // DateTimeConverter.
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
        final TmpMessage.State _tmpState;
        final String _tmp_3;
        // state is read without an isNull check and passed straight to stringToEnum, which returns
        // null for null and throws for text it does not recognise.
        _tmp_3 = _cursor.getString(_cursorIndexOfState);
        _tmpState = __TmpMessage_State_stringToEnum(_tmp_3);
        final String _tmpGoesAfter;
        if (_cursor.isNull(_cursorIndexOfGoesAfter)) {
          _tmpGoesAfter = null;
        } else {
          _tmpGoesAfter = _cursor.getString(_cursorIndexOfGoesAfter);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        // The constructor takes the ten column values but not the id, so the id is set separately
        // after construction.
        _item = new TmpMessage(_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpState,_tmpGoesAfter,_tmpJasMaxId);
        final int _tmpId;
        // The id is read as an int, matching the int parameter used by get and delete.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both happen even when a row
      // fails to map; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows of the given dialog whose goesAfter equals tmpId, in no guaranteed order.
  // Both conditions use =, so a null for either argument matches nothing; for example,
  // getForMessage(null, "d1") returns an empty list even when rows in d1 have no goesAfter.
  @Override
  public List<TmpMessage> getForMessage(final String tmpId, final String dialog) {
    final String _sql = "SELECT * FROM tmp_messages WHERE goesAfter = ? AND dialogId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tmpId);
    }
    // Placeholders are filled by position, so tmpId goes to slot 1 for goesAfter and dialog goes
    // to slot 2.
    _argIndex = 2;
    if (dialog == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dialog);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGoesAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "goesAfter");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TmpMessage> _result = new ArrayList<TmpMessage>(_cursor.getCount());
      // Each row is mapped as in getForDialog, and the list keeps the order in which the cursor
      // delivers rows.
      while (_cursor.moveToNext()) {
        final TmpMessage _item;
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
        final TmpMessage.State _tmpState;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfState);
        _tmpState = __TmpMessage_State_stringToEnum(_tmp_3);
        final String _tmpGoesAfter;
        if (_cursor.isNull(_cursorIndexOfGoesAfter)) {
          _tmpGoesAfter = null;
        } else {
          _tmpGoesAfter = _cursor.getString(_cursorIndexOfGoesAfter);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        _item = new TmpMessage(_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpState,_tmpGoesAfter,_tmpJasMaxId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row the cursor yields for this id, or null when no row matches; any further
  // rows are never read.
  @Override
  public TmpMessage get(final int id) {
    final String _sql = "SELECT * FROM tmp_messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGoesAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "goesAfter");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TmpMessage _result;
      // moveToFirst returns false for an empty result, and that is the only path to a null return.
      if(_cursor.moveToFirst()) {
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
        final TmpMessage.State _tmpState;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfState);
        _tmpState = __TmpMessage_State_stringToEnum(_tmp_3);
        final String _tmpGoesAfter;
        if (_cursor.isNull(_cursorIndexOfGoesAfter)) {
          _tmpGoesAfter = null;
        } else {
          _tmpGoesAfter = _cursor.getString(_cursorIndexOfGoesAfter);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        _result = new TmpMessage(_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpState,_tmpGoesAfter,_tmpJasMaxId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole table into memory with no filter or ordering; an empty table gives an empty
  // list, never null.
  @Override
  public List<TmpMessage> all() {
    final String _sql = "SELECT * FROM tmp_messages";
    // The argument count is zero because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "interlocutoNumber");
      final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfAon = CursorUtil.getColumnIndexOrThrow(_cursor, "aon");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGoesAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "goesAfter");
      final int _cursorIndexOfJasMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "jasMaxId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TmpMessage> _result = new ArrayList<TmpMessage>(_cursor.getCount());
      // One row with an unrecognised state text makes the whole read throw, so no partial list is
      // returned.
      while (_cursor.moveToNext()) {
        final TmpMessage _item;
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
        final TmpMessage.State _tmpState;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfState);
        _tmpState = __TmpMessage_State_stringToEnum(_tmp_3);
        final String _tmpGoesAfter;
        if (_cursor.isNull(_cursorIndexOfGoesAfter)) {
          _tmpGoesAfter = null;
        } else {
          _tmpGoesAfter = _cursor.getString(_cursorIndexOfGoesAfter);
        }
        final String _tmpJasMaxId;
        if (_cursor.isNull(_cursorIndexOfJasMaxId)) {
          _tmpJasMaxId = null;
        } else {
          _tmpJasMaxId = _cursor.getString(_cursorIndexOfJasMaxId);
        }
        _item = new TmpMessage(_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded,_tmpAon,_tmpState,_tmpGoesAfter,_tmpJasMaxId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters have to be supplied from outside; the date converter is
  // created in the field above instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the three State constants to its own name, which is the text that bind stores.
  // null returns null, and any other constant throws IllegalArgumentException.
  private String __TmpMessage_State_enumToString(final TmpMessage.State _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case Sending: return "Sending";
      case Sent: return "Sent";
      case Error: return "Error";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the enum mapping, matched case-sensitively: "Sent" gives Sent, but "sent" or "SENT"
  // throws IllegalArgumentException. The exception propagates out of the read method, and its
  // finally block still closes the cursor.
  private TmpMessage.State __TmpMessage_State_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "Sending": return TmpMessage.State.Sending;
      case "Sent": return TmpMessage.State.Sent;
      case "Error": return TmpMessage.State.Error;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}

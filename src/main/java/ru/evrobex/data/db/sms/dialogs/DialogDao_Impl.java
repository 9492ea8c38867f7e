/*
 * Stores, clears and pages rows of the dialog table. insertAll writes a batch in one transaction,
 * replacing rows that clash on a key. clearAll empties the table. pagingSource hands the whole
 * table to the Paging library, which reads it page by page and turns each cursor row back into a
 * DialogEntity. Writing and reading share one DateTimeConverter, which turns the entity's
 * LocalDateTime into text for the dateTime column and back again.
 */
package ru.evrobex.data.db.sms.dialogs;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evrobex.data.db.DateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DialogDao_Impl implements DialogDao {
  // The database every method here opens its transactions and queries on; the insertion adapter
  // and shared statement are bound to it in the constructor.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; its bind step maps one
  // DialogEntity onto the seven placeholders.
  private final EntityInsertionAdapter<DialogEntity> __insertionAdapterOfDialogEntity;

  // One converter instance serves both directions: text written by fromLocalDateTime in bind is
  // parsed back by fromTimeStamp in convertRows.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Holds the compiled DELETE so repeated clearAll calls can reuse one statement instead of
  // compiling it each time.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public DialogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialogEntity = new EntityInsertionAdapter<DialogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on the primary key or a unique
        // constraint remove the old row and take its place, so inserting the same dialog again
        // overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `dialog` (`id`,`dialogId`,`interlocutoNumber`,`incoming`,`dateTime`,`msg`,`readed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogEntity value) {
        // Placeholder numbers follow the column list in the query: 1 id, 2 dialogId, 3
        // interlocutoNumber, 4 incoming, 5 dateTime, 6 msg, 7 readed; reordering the columns needs
        // the same change here.
        stmt.bindLong(1, value.getId());
        // A null text field is stored as SQL NULL, and convertRows reads it back as null, not as
        // an empty string.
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
        // Booleans are stored as integers, true as 1 and false as 0; convertRows reads any
        // non-zero value back as true.
        _tmp = value.getIncoming() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        // The date is stored as the converter's text form; if the converter yields null, the
        // column gets NULL.
        _tmp_1 = DialogDao_Impl.this.__dateTimeConverter.fromLocalDateTime(value.getDateTime());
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
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dialog";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DialogEntity> dialogs) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. If any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back, so for three dialogs
      // where the second fails, none are kept.
      __insertionAdapterOfDialogEntity.insert(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is returned in finally, after the transaction
    // ends, so the next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it affects zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, DialogEntity> pagingSource() {
    final String _sql = "SELECT * FROM dialog";
    // A pooled query with no argument slots; the paging source adds LIMIT and OFFSET to it for
    // each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing "dialog" makes any write to that table invalidate this source, so insertAll and
    // clearAll both cause a reload. Each page is read by applying LIMIT and OFFSET to this query.
    return new LimitOffsetPagingSource<DialogEntity>(_statement, __db, "dialog") {
      @Override
      protected List<DialogEntity> convertRows(Cursor cursor) {
          // Column positions are looked up once per page rather than per row, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(cursor, "dialogId");
          final int _cursorIndexOfInterlocutoNumber = CursorUtil.getColumnIndexOrThrow(cursor, "interlocutoNumber");
          final int _cursorIndexOfIncoming = CursorUtil.getColumnIndexOrThrow(cursor, "incoming");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(cursor, "msg");
          final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(cursor, "readed");
          // The list is presized to the page's row count, so adding rows does not grow it.
          final List<DialogEntity> _result = new ArrayList<DialogEntity>(cursor.getCount());
          while(cursor.moveToNext()) {
            final DialogEntity _item;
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
            // Any non-zero integer counts as true: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpIncoming = _tmp != 0;
            final LocalDateTime _tmpDateTime;
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfDateTime);
            }
            // The stored text, or null when the column is NULL, is handed to the same converter
            // that produced it in bind.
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
            _item = new DialogEntity(_tmpId,_tmpDialogId,_tmpInterlocutoNumber,_tmpIncoming,_tmpDateTime,_tmpMsg,_tmpReaded);
            _result.add(_item);
          }
          return _result;
      }
    };
  }

  // Returns an empty list, so nothing has to be supplied from outside; DateTimeConverter is
  // created directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

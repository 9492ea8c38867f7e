/*
 * Builds and validates the SQLite schema behind RoomDb and hands out one instance of each of its
 * seven DAOs. createOpenHelper wraps a RoomOpenHelper delegate: Room calls its createAllTables,
 * dropAllTables, onOpen and onValidateSchema as the file is created, migrated or opened. The
 * private col, table and withIndices helpers build the TableInfo values that validation compares
 * with what is on disk. The same seven table names appear in createAllTables, dropAllTables, the
 * invalidation tracker and clearAllTables, so adding or renaming a table means changing all four
 * along with the expected TableInfo list. Each DAO getter creates its implementation lazily, bound
 * to this database.
 */
package ru.evrobex.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.evrobex.data.db.calls.CallDao;
import ru.evrobex.data.db.calls.CallDao_Impl;
import ru.evrobex.data.db.numbers.AliasDao;
import ru.evrobex.data.db.numbers.AliasDao_Impl;
import ru.evrobex.data.db.sms.dialogs.DialogDao;
import ru.evrobex.data.db.sms.dialogs.DialogDao_Impl;
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKeyDao;
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKeyDao_Impl;
import ru.evrobex.data.db.sms.messages.MessageDao;
import ru.evrobex.data.db.sms.messages.MessageDao_Impl;
import ru.evrobex.data.db.sms.messages.MessageRemoteKeyDao;
import ru.evrobex.data.db.sms.messages.MessageRemoteKeyDao_Impl;
import ru.evrobex.data.db.sms.messages.TmpMessageDao;
import ru.evrobex.data.db.sms.messages.TmpMessageDao_Impl;

/**
 * Room implementation of RoomDb, loaded by Room.databaseBuilder by name. Schema version 1: the
 * tables of the seven entities listed in @Database, LocalDateTime columns stored as TEXT through
 * DateTimeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  // Each DAO field is volatile and filled at most once by its getter below, so a thread that sees
  // a non-null value also sees a fully built DAO.
  private volatile DialogDao _dialogDao;

  private volatile DialogRemoteKeyDao _dialogRemoteKeyDao;

  private volatile MessageDao _messageDao;

  private volatile MessageRemoteKeyDao _messageRemoteKeyDao;

  private volatile AliasDao _aliasDao;

  private volatile CallDao _callDao;

  private volatile TmpMessageDao _tmpMessageDao;

  // The returned helper is the connection source every DAO query goes through; it is built from
  // the builder's configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version recorded in the file. A file at another version is handled
    // by Room's migration logic before this schema is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new. Column types, nullability and keys here must agree with
        // the expected TableInfo in onValidateSchema, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog` (`id` INTEGER NOT NULL, `dialogId` TEXT NOT NULL, `interlocutoNumber` TEXT NOT NULL, `incoming` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, `msg` TEXT NOT NULL, `readed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_remote_key` (`id` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`id`))");
        // message_remotekey is keyed on the pair (id, dialogId), so the same id may appear once
        // per dialog.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_remotekey` (`id` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, `dialogId` TEXT NOT NULL, PRIMARY KEY(`id`, `dialogId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `number` (`number` TEXT NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // Only aon, number and url accept NULL. A null bound into any other column of call fails
        // with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call` (`id` TEXT NOT NULL, `aon` TEXT, `date` TEXT NOT NULL, `number` TEXT, `time` TEXT NOT NULL, `state` TEXT NOT NULL, `incoming` INTEGER NOT NULL, `url` TEXT, `duration` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // tmp_messages is the only table whose id SQLite assigns itself: a row inserted with a
        // NULL id gets the next AUTOINCREMENT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tmp_messages` (`dialogId` TEXT NOT NULL, `interlocutoNumber` TEXT NOT NULL, `incoming` INTEGER NOT NULL, `date` TEXT NOT NULL, `text` TEXT NOT NULL, `readed` INTEGER NOT NULL, `aon` TEXT NOT NULL, `state` TEXT NOT NULL, `goesAfter` TEXT, `jasMaxId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tmp_messages_dialogId` ON `tmp_messages` (`dialogId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tmp_messages_interlocutoNumber` ON `tmp_messages` (`interlocutoNumber`)");
        // hasTmp is the only column with a default, so its expected Column in onValidateSchema
        // carries that default too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER NOT NULL, `dialogId` TEXT NOT NULL, `interlocutoNumber` TEXT NOT NULL, `incoming` INTEGER NOT NULL, `date` TEXT NOT NULL, `text` TEXT NOT NULL, `readed` INTEGER NOT NULL, `aon` TEXT NOT NULL, `jasMaxId` TEXT, `hasTmp` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_dialogId` ON `messages` (`dialogId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_interlocutoNumber` ON `messages` (`interlocutoNumber`)");
        // room_master_table holds one row, id 42, with the schema identity hash that
        // RoomOpenHelper checks on open against the hash passed to the delegate below. INSERT OR
        // REPLACE keeps it to that single row if this runs again after dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '545015dfdafa7f7af20af87def63ca5d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity tables. room_master_table stays, and createAllTables overwrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `dialog`");
        _db.execSQL("DROP TABLE IF EXISTS `dialog_remote_key`");
        _db.execSQL("DROP TABLE IF EXISTS `message_remotekey`");
        _db.execSQL("DROP TABLE IF EXISTS `number`");
        _db.execSQL("DROP TABLE IF EXISTS `call`");
        _db.execSQL("DROP TABLE IF EXISTS `tmp_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
      }

      // RoomOpenHelper calls the builder's callbacks itself after onCreate and onOpen.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialized on the same
        // connection, since DAO queries and the tracker both use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Compares the live schema with the entities after the file has been created or migrated.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // One expected TableInfo per entity table. Tables built with table() expect no indices,
        // while withIndices adds the two on dialogId and interlocutoNumber for the message tables.
        final TableInfo[] _expected = new TableInfo[] {
          table("dialog", col("id", "INTEGER", true, 1), col("dialogId", "TEXT", true, 0), col("interlocutoNumber", "TEXT", true, 0), col("incoming", "INTEGER", true, 0), col("dateTime", "TEXT", true, 0), col("msg", "TEXT", true, 0), col("readed", "INTEGER", true, 0)),
          table("dialog_remote_key", col("id", "INTEGER", true, 1), col("prevKey", "INTEGER", false, 0), col("nextKey", "INTEGER", false, 0)),
          table("message_remotekey", col("id", "INTEGER", true, 1), col("prevKey", "INTEGER", false, 0), col("nextKey", "INTEGER", false, 0), col("dialogId", "TEXT", true, 2)),
          table("number", col("number", "TEXT", true, 1), col("alias", "TEXT", true, 0)),
          table("call", col("id", "TEXT", true, 1), col("aon", "TEXT", false, 0), col("date", "TEXT", true, 0), col("number", "TEXT", false, 0), col("time", "TEXT", true, 0), col("state", "TEXT", true, 0), col("incoming", "INTEGER", true, 0), col("url", "TEXT", false, 0), col("duration", "INTEGER", true, 0), col("dateTime", "TEXT", true, 0)),
          withIndices(table("tmp_messages", col("dialogId", "TEXT", true, 0), col("interlocutoNumber", "TEXT", true, 0), col("incoming", "INTEGER", true, 0), col("date", "TEXT", true, 0), col("text", "TEXT", true, 0), col("readed", "INTEGER", true, 0), col("aon", "TEXT", true, 0), col("state", "TEXT", true, 0), col("goesAfter", "TEXT", false, 0), col("jasMaxId", "TEXT", false, 0), col("id", "INTEGER", true, 1))),
          withIndices(table("messages", col("id", "INTEGER", true, 1), col("dialogId", "TEXT", true, 0), col("interlocutoNumber", "TEXT", true, 0), col("incoming", "INTEGER", true, 0), col("date", "TEXT", true, 0), col("text", "TEXT", true, 0), col("readed", "INTEGER", true, 0), col("aon", "TEXT", true, 0), col("jasMaxId", "TEXT", false, 0), new TableInfo.Column("hasTmp", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY)))
        };
        // Tables are checked in this order and the first mismatch ends validation. For example, a
        // messages table lacking hasTmp returns false, naming messages with both the expected and
        // the found description.
        for (TableInfo _info : _expected) {
          // TableInfo.read inspects the live table's columns, foreign keys and indices, so a table
          // absent from the file reads as one without columns and fails the comparison.
          final TableInfo _existing = TableInfo.read(_db, _info.name);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _info.name + "(" + _info.name + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "545015dfdafa7f7af20af87def63ca5d", "545015dfdafa7f7af20af87def63ca5d");
    // The helper opens the file under configuration.name with the callback above; a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration chooses the SQLite implementation. The helper is returned
    // unopened; the database is opened when it is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // primaryKeyPosition is 0 for a column outside the key and otherwise its 1-based place in it.
  // For example, message_remotekey gives id 1 and dialogId 2 to match PRIMARY KEY(`id`,
  // `dialogId`). Columns built here carry no default value.
  private static TableInfo.Column col(String name, String type, boolean notNull, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  // Columns are keyed by name, so argument order does not matter. The result has no foreign keys
  // and no indices.
  private static TableInfo table(String name, TableInfo.Column... columns) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (TableInfo.Column _column : columns) {
      _columns.put(_column.name, _column);
    }
    return new TableInfo(name, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  // The message tables index dialogId and interlocutoNumber (@ColumnInfo(index = true)).
  private static TableInfo withIndices(TableInfo info) {
    // For "messages" this yields index_messages_dialogId and index_messages_interlocutoNumber,
    // both non-unique and ascending, matching the CREATE INDEX statements.
    final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(2);
    for (String _column : Arrays.asList("dialogId", "interlocutoNumber")) {
      _indices.add(new TableInfo.Index("index_" + info.name + "_" + _column, false, Arrays.asList(_column), Arrays.asList("ASC")));
    }
    // Columns and foreign keys pass through unchanged; only the index set is replaced.
    return new TableInfo(info.name, info.columns, info.foreignKeys, _indices);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so each name passed below is observed directly as a table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on any of these seven tables are notified when a write changes them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dialog","dialog_remote_key","message_remotekey","number","call","tmp_messages","messages");
  }

  @Override
  public void clearAllTables() {
    // false means no foreign key handling is needed, which holds since every expected table has an
    // empty foreign key set. Rows are deleted, but the tables themselves remain.
    performClear(false, "dialog", "dialog_remote_key", "message_remotekey", "number", "call", "tmp_messages", "messages");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to converter classes that must be supplied to the builder.
    // CallDao_Impl, AliasDao_Impl and MessageRemoteKeyDao_Impl return empty lists; CallDao_Impl
    // constructs its DateTimeConverter itself.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DialogDao.class, DialogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DialogRemoteKeyDao.class, DialogRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageRemoteKeyDao.class, MessageRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AliasDao.class, AliasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallDao.class, CallDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TmpMessageDao.class, TmpMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: the schema is at version 1 and uses no auto-migrations, so getAutoMigrations below
    // returns none either.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked creation: the unlocked read serves every call after the first, and the second
  // check under the lock keeps two racing threads from each building a DialogDao_Impl. The other
  // six getters follow the same pattern.
  @Override
  public DialogDao dialogDao() {
    if (_dialogDao != null) {
      return _dialogDao;
    } else {
      synchronized(this) {
        if(_dialogDao == null) {
          _dialogDao = new DialogDao_Impl(this);
        }
        return _dialogDao;
      }
    }
  }

  @Override
  public DialogRemoteKeyDao dialogRemoteKeyDao() {
    if (_dialogRemoteKeyDao != null) {
      return _dialogRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_dialogRemoteKeyDao == null) {
          _dialogRemoteKeyDao = new DialogRemoteKeyDao_Impl(this);
        }
        return _dialogRemoteKeyDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public MessageRemoteKeyDao messageRemoteKeyDao() {
    if (_messageRemoteKeyDao != null) {
      return _messageRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_messageRemoteKeyDao == null) {
          _messageRemoteKeyDao = new MessageRemoteKeyDao_Impl(this);
        }
        return _messageRemoteKeyDao;
      }
    }
  }

  @Override
  public AliasDao aliasDao() {
    if (_aliasDao != null) {
      return _aliasDao;
    } else {
      synchronized(this) {
        if(_aliasDao == null) {
          _aliasDao = new AliasDao_Impl(this);
        }
        return _aliasDao;
      }
    }
  }

  @Override
  public CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  // Same once-only creation as dialogDao; the TmpMessageDao_Impl stays bound to this database for
  // its whole life.
  @Override
  public TmpMessageDao tmpMessageDao() {
    if (_tmpMessageDao != null) {
      return _tmpMessageDao;
    } else {
      synchronized(this) {
        if(_tmpMessageDao == null) {
          _tmpMessageDao = new TmpMessageDao_Impl(this);
        }
        return _tmpMessageDao;
      }
    }
  }
}

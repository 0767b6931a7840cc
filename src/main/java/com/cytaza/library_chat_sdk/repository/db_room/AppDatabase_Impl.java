/*
 * Room database implementation behind AppDatabase. It creates the MyContact and MyMessage tables
 * and checks that their columns match what the entities expect. It hands out one lazily built DAO
 * of each kind and tells the InvalidationTracker which tables to watch. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite open helper, whose hooks pass create, open and
 * destructive-migration events on to the builder's callbacks.
 */
package com.cytaza.library_chat_sdk.repository.db_room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDaoImpl;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These volatile fields back the double-checked lazy creation in contactDao and messageDao.
  private volatile ContactDao _contactDao;

  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. On each open, the hash stored in room_master_table
    // must equal one of the two strings passed after the delegate, or the open fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cid is an autoincrementing integer key. Primitive fields such as contactType map to
        // INTEGER NOT NULL, while strings stay nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyContact` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT, `contactUid` TEXT, `contactName` TEXT, `contactNick` TEXT, `contactAvatar` TEXT, `contactDetail` TEXT, `contactType` INTEGER NOT NULL, `contactLastConversionTime` INTEGER NOT NULL, `contactLastConversionContent` TEXT, `contactUnreadCount` INTEGER NOT NULL, `contactMarkAsSticky` INTEGER NOT NULL, `contactUpdateTime` INTEGER NOT NULL)");
        // msgDbId is the key, although it sits mid-list. msgBody is plain TEXT, so the body is
        // stored as a string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyMessage` (`msgType` INTEGER NOT NULL, `msgStatus` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `msgServerID` TEXT, `msgLocalId` TEXT, `msgBody` TEXT, `msgChatType` INTEGER NOT NULL, `msgDbId` INTEGER PRIMARY KEY AUTOINCREMENT, `msgIsIncoming` INTEGER NOT NULL, `msgRead` INTEGER NOT NULL, `msgResponseRead` INTEGER NOT NULL, `msgResponseReceived` INTEGER NOT NULL, `msgFromname` TEXT, `msgFromavatar` TEXT, `msgFromaccountId` TEXT, `msgToname` TEXT, `msgToavatar` TEXT, `msgToaccountId` TEXT)");
        // room_master_table holds one fixed row whose identity_hash equals the first hash given to
        // RoomOpenHelper. IF NOT EXISTS and INSERT OR REPLACE make rerunning these statements
        // harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e87f817e00e62989bf8991ed551bbfc1')");
      }

      // Runs on destructive migration. Both tables are dropped first, and only then is each
      // registered callback told, so callbacks see the emptied database.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MyContact`");
        _db.execSQL("DROP TABLE IF EXISTS `MyMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once the tables exist after first creation and fans out to the builder callbacks,
      // such as the one AppDatabase registers.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set before any callback runs, so a callback
      // that queries or observes tables already works.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears any FTS sync triggers before migrations run. This schema has no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after tables are created or migrated. It builds the expected shape of each table and
      // compares it with what TableInfo.read finds in the file. A mismatch returns an invalid
      // result listing the expected and found shapes, and RoomOpenHelper then fails instead of
      // using the wrong schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMyContact = new HashMap<String, TableInfo.Column>(12);
        // The arguments are name, SQL type, not-null flag, primary-key position (1 for cid, 0
        // elsewhere), default value and origin. No column has a default.
        _columnsMyContact.put("cid", new TableInfo.Column("cid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactUid", new TableInfo.Column("contactUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactNick", new TableInfo.Column("contactNick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactAvatar", new TableInfo.Column("contactAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactDetail", new TableInfo.Column("contactDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactType", new TableInfo.Column("contactType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactLastConversionTime", new TableInfo.Column("contactLastConversionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactLastConversionContent", new TableInfo.Column("contactLastConversionContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactUnreadCount", new TableInfo.Column("contactUnreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactMarkAsSticky", new TableInfo.Column("contactMarkAsSticky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyContact.put("contactUpdateTime", new TableInfo.Column("contactUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyContact = new TableInfo("MyContact", _columnsMyContact, _foreignKeysMyContact, _indicesMyContact);
        // Example: a device table missing contactUpdateTime reads as 11 columns, so equals fails
        // and the message names MyContact with both listings.
        final TableInfo _existingMyContact = TableInfo.read(_db, "MyContact");
        if (! _infoMyContact.equals(_existingMyContact)) {
          return new RoomOpenHelper.ValidationResult(false, "MyContact(com.cytaza.library_chat_sdk.repository.bean.contact.MyContact).\n"
                  + " Expected:\n" + _infoMyContact + "\n"
                  + " Found:\n" + _existingMyContact);
        }
        // The same check runs for MyMessage's 18 columns, but only after MyContact passed, so the
        // first mismatching table is the one reported.
        final HashMap<String, TableInfo.Column> _columnsMyMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsMyMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgStatus", new TableInfo.Column("msgStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgServerID", new TableInfo.Column("msgServerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgLocalId", new TableInfo.Column("msgLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgBody", new TableInfo.Column("msgBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgChatType", new TableInfo.Column("msgChatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgDbId", new TableInfo.Column("msgDbId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgIsIncoming", new TableInfo.Column("msgIsIncoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgRead", new TableInfo.Column("msgRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgResponseRead", new TableInfo.Column("msgResponseRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgResponseReceived", new TableInfo.Column("msgResponseReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgFromname", new TableInfo.Column("msgFromname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgFromavatar", new TableInfo.Column("msgFromavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgFromaccountId", new TableInfo.Column("msgFromaccountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgToname", new TableInfo.Column("msgToname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgToavatar", new TableInfo.Column("msgToavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyMessage.put("msgToaccountId", new TableInfo.Column("msgToaccountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyMessage = new TableInfo("MyMessage", _columnsMyMessage, _foreignKeysMyMessage, _indicesMyMessage);
        final TableInfo _existingMyMessage = TableInfo.read(_db, "MyMessage");
        if (! _infoMyMessage.equals(_existingMyMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "MyMessage(com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage).\n"
                  + " Expected:\n" + _infoMyMessage + "\n"
                  + " Found:\n" + _existingMyMessage);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e87f817e00e62989bf8991ed551bbfc1", "f2f16274907878d6a6a2b45686172951");
    // The helper opens the file named in the builder's configuration, and this callback routes
    // creation, upgrade and open events to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties both tables in one transaction. assertNotMainThread throws on the main thread unless
  // main-thread queries were allowed, as AppDatabase's builder does.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyContact`");
      _db.execSQL("DELETE FROM `MyMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes committed WAL pages into the main file, then VACUUM shrinks it.
      // VACUUM is skipped while an outer transaction is open, because SQLite cannot vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // There are no shadow or view tables, so the tracker watches only MyContact and MyMessage and
  // notifies observers of whichever one is written.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyContact","MyMessage");
  }

  // The volatile read skips the lock once a DAO exists. The second check inside synchronized(this)
  // stops two racing threads from each creating one.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  // Uses the same lazy scheme as contactDao, with its own field but the same lock.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation requires, so Room can
  // check that each one was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}

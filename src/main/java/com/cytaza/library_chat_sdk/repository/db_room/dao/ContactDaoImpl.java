/*
 * Reads and writes MyContact rows through a RoomDatabase using hand-built SQL and three Room
 * adapters for whole-entity insert, update and delete. Keyed writes go through execute, which
 * binds arguments and runs one statement in its own transaction. Reads build a pooled
 * RoomSQLiteQuery with query and pass it to readContacts for rows or readLong for a single number,
 * and both release it. The LiveData lists re-run the same readers whenever the MyContact table is
 * invalidated.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the MyContact table, in the form Room generates (the DAO's annotations are gone, so it
 * is written by hand against the same schema as AppDatabase_Impl). Recent lists put pinned
 * contacts first (latest pin first), then the latest conversation first.
 */
public final class ContactDaoImpl implements ContactDao {
    /**
     * Example: A (sticky 0, time 200), B (sticky 500, time 50), C (sticky 0, time 100) sort as B,
     * A, C; cid DESC breaks any tie left.
     */
    private static final String RECENT_ORDER = " ORDER BY contactMarkAsSticky DESC, contactLastConversionTime DESC, cid DESC";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MyContact> __insertionAdapterOfMyContact;

    private final EntityDeletionOrUpdateAdapter<MyContact> __deletionAdapterOfMyContact;

    private final EntityDeletionOrUpdateAdapter<MyContact> __updateAdapterOfMyContact;

    public ContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a row that collides on a key instead of failing; a null cid
        // is bound as NULL.
        this.__insertionAdapterOfMyContact = new EntityInsertionAdapter<MyContact>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MyContact` (`cid`,`contactUid`,`contactName`,`contactNick`,`contactAvatar`,`contactDetail`,`contactType`,`contactLastConversionTime`,`contactLastConversionContent`,`contactUnreadCount`,`contactMarkAsSticky`,`contactUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyContact value) {
                bindContact(stmt, value);
            }
        };
        // Matches on cid alone, so a contact whose cid is null deletes nothing, since cid = NULL
        // is never true in SQL.
        this.__deletionAdapterOfMyContact = new EntityDeletionOrUpdateAdapter<MyContact>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MyContact` WHERE `cid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyContact value) {
                bindNullable(stmt, 1, value.getCid());
            }
        };
        // The update binds all twelve columns and then binds cid again at position 13 for the
        // WHERE clause; OR ABORT undoes this statement on a constraint error.
        this.__updateAdapterOfMyContact = new EntityDeletionOrUpdateAdapter<MyContact>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MyContact` SET `cid` = ?,`contactUid` = ?,`contactName` = ?,`contactNick` = ?,`contactAvatar` = ?,`contactDetail` = ?,`contactType` = ?,`contactLastConversionTime` = ?,`contactLastConversionContent` = ?,`contactUnreadCount` = ?,`contactMarkAsSticky` = ?,`contactUpdateTime` = ? WHERE `cid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyContact value) {
                bindContact(stmt, value);
                bindNullable(stmt, 13, value.getCid());
            }
        };
    }

    /**
     * Every column binds as a long or string directly, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Positions 1 to 12 must follow the column order of both the INSERT and the UPDATE SQL;
     * reordering either one writes values into the wrong columns.
     */
    private static void bindContact(SupportSQLiteStatement stmt, MyContact value) {
        bindNullable(stmt, 1, value.getCid());
        bindNullable(stmt, 2, value.getContactUid());
        bindNullable(stmt, 3, value.getContactName());
        bindNullable(stmt, 4, value.getContactNick());
        bindNullable(stmt, 5, value.getContactAvatar());
        bindNullable(stmt, 6, value.getContactDetail());
        stmt.bindLong(7, value.getContactType());
        stmt.bindLong(8, value.getContactLastConversionTime());
        bindNullable(stmt, 9, value.getContactLastConversionContent());
        stmt.bindLong(10, value.getContactUnreadCount());
        stmt.bindLong(11, value.getContactMarkAsSticky());
        stmt.bindLong(12, value.getContactUpdateTime());
    }

    /**
     * Accepts only null, Long or String; any other type fails at the String cast, which is why
     * execute widens Integer arguments first.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Long) {
            stmt.bindLong(index, (Long) value);
        } else {
            stmt.bindString(index, (String) value);
        }
    }

    /** Runs one write statement with its arguments (Long, Integer or String) in a transaction. */
    private int execute(String sql, Object... args) {
        // Room requires this before blocking work so it is not run inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // An Integer such as an unread increment or a status becomes a Long here, because
            // bindNullable would otherwise cast it to String and throw.
            bindNullable(_stmt, i + 1, args[i] instanceof Integer ? Long.valueOf((Integer) args[i]) : args[i]);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // If setTransactionSuccessful was not reached because the statement threw, ending the
            // transaction rolls the write back.
            __db.endTransaction();
            // SupportSQLiteStatement is Closeable, so close can declare IOException, which is
            // ignored after the result is already known.
            try {
                _stmt.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Binds every Number through longValue, so int arguments such as limit need no widening here.
     * The acquired statement must reach readContacts or readLong, which release it back to Room's
     * pool.
     */
    private static RoomSQLiteQuery query(String sql, Object... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                _statement.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                _statement.bindString(i + 1, (String) args[i]);
            }
        }
        return _statement;
    }

    /**
     * Column indexes are looked up by name once, so the column order of SELECT * does not matter,
     * and a missing column throws. A null cid stays null; the long and int columns are read with
     * plain getters.
     */
    private List<MyContact> readContacts(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfContactUid = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUid");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfContactNick = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNick");
            final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
            final int _cursorIndexOfContactDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetail");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
            final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactLastConversionTime");
            final int _cursorIndexOfLastContent = CursorUtil.getColumnIndexOrThrow(_cursor, "contactLastConversionContent");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUnreadCount");
            final int _cursorIndexOfMarkAsSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMarkAsSticky");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUpdateTime");
            final List<MyContact> _result = new ArrayList<MyContact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyContact _item = new MyContact();
                _item.setCid(_cursor.isNull(_cursorIndexOfCid) ? null : _cursor.getLong(_cursorIndexOfCid));
                _item.setContactUid(_cursor.getString(_cursorIndexOfContactUid));
                _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
                _item.setContactNick(_cursor.getString(_cursorIndexOfContactNick));
                _item.setContactAvatar(_cursor.getString(_cursorIndexOfContactAvatar));
                _item.setContactDetail(_cursor.getString(_cursorIndexOfContactDetail));
                _item.setContactType(_cursor.getInt(_cursorIndexOfContactType));
                _item.setContactLastConversionTime(_cursor.getLong(_cursorIndexOfLastTime));
                _item.setContactLastConversionContent(_cursor.getString(_cursorIndexOfLastContent));
                _item.setContactUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
                _item.setContactMarkAsSticky(_cursor.getLong(_cursorIndexOfMarkAsSticky));
                _item.setContactUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor never leaks and the pooled statement is
            // always returned.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first column of the first row, or 0 when there is no row. For an unknown uid,
     * the sticky and cid lookups therefore return 0, the same as a stored 0.
     */
    private long readLong(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Re-runs the query each time MyContact changes, while observed. */
    private LiveData<List<MyContact>> observe(final String sql, final Object... args) {
        // The query is built again inside call, so each re-run acquires and releases its own
        // pooled statement while the captured sql and args stay the same.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyContact"}, false, new Callable<List<MyContact>>() {
            @Override
            public List<MyContact> call() {
                return readContacts(query(sql, args));
            }
        });
    }

    @Override
    public List<MyContact> getAllContacts() {
        __db.assertNotSuspendingTransaction();
        return readContacts(query("SELECT * FROM MyContact" + RECENT_ORDER));
    }

    @Override
    public LiveData<List<MyContact>> getAllRecentContactsLiveData() {
        return observe("SELECT * FROM MyContact" + RECENT_ORDER);
    }

    @Override
    public LiveData<List<MyContact>> getRecentContactsLiveData(int limit) {
        return observe("SELECT * FROM MyContact" + RECENT_ORDER + " LIMIT ?", limit);
    }

    @Override
    public MyContact getContactByUid(String uid) {
        __db.assertNotSuspendingTransaction();
        // If several rows share a uid, the lowest cid wins; an empty result gives null.
        List<MyContact> found = readContacts(query("SELECT * FROM MyContact WHERE contactUid = ? ORDER BY cid LIMIT 1", uid));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void updateLastConversionTimeAndContent(String uid, long time, String content) {
        // Changes every row with this uid and inserts nothing when there is none.
        execute("UPDATE MyContact SET contactLastConversionTime = ?, contactLastConversionContent = ? WHERE contactUid = ?", time, content, uid);
    }

    /** displayRemark is the contact's nick, phone its detail, status its type. */
    @Override
    public void updateContactByUid(String uid, String displayName, String avatar, String displayRemark, String phone, int status) {
        execute("UPDATE MyContact SET contactName = ?, contactAvatar = ?, contactNick = ?, contactDetail = ?, contactType = ? WHERE contactUid = ?",
                displayName, avatar, displayRemark, phone, status, uid);
    }

    @Override
    public void changeContactUnreadCount(String uid, int increment) {
        // The increment may be negative and has no floor. For example, a count of 3 with increment
        // -1 becomes 2, and with -5 it becomes -2.
        execute("UPDATE MyContact SET contactUnreadCount = contactUnreadCount + ? WHERE contactUid = ?", increment, uid);
    }

    @Override
    public void clearContactUnreadCount() {
        execute("UPDATE MyContact SET contactUnreadCount = 0");
    }

    @Override
    public void clearContactUnreadCount(String uid) {
        execute("UPDATE MyContact SET contactUnreadCount = 0 WHERE contactUid = ?", uid);
    }

    @Override
    public void deleteContactByUid(String uid) {
        execute("DELETE FROM MyContact WHERE contactUid = ?", uid);
    }

    @Override
    public void deleteAllContact() {
        execute("DELETE FROM MyContact");
    }

    @Override
    public long getUnreadMessageCountByUidFromContact(String uid) {
        // The sum covers every row with this uid, so rows with 2 and 3 give 5. IFNULL turns the
        // NULL sum of no rows into 0.
        return readLong(query("SELECT IFNULL(SUM(contactUnreadCount), 0) FROM MyContact WHERE contactUid = ?", uid));
    }

    @Override
    public long getTotalUnreadMessagesCountFromContact() {
        return readLong(query("SELECT IFNULL(SUM(contactUnreadCount), 0) FROM MyContact"));
    }

    @Override
    public long getContactStickyTime(String uid) {
        // LIMIT without ORDER BY returns whichever matching row SQLite yields first when a uid has
        // several rows.
        return readLong(query("SELECT contactMarkAsSticky FROM MyContact WHERE contactUid = ? LIMIT 1", uid));
    }

    @Override
    public long getContactCidByUid(String uid) {
        return readLong(query("SELECT cid FROM MyContact WHERE contactUid = ? LIMIT 1", uid));
    }

    @Override
    public void setContactStickyTime(String uid, long sticky) {
        execute("UPDATE MyContact SET contactMarkAsSticky = ? WHERE contactUid = ?", sticky, uid);
    }

    /**
     * All contacts go in within one transaction, so one failure leaves none of them inserted.
     */
    @Override
    public void insertContact(MyContact... myContact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMyContact.insert(myContact);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateContact(List<MyContact> myContacts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the total of rows changed; a contact whose cid matches no row adds 0.
            final int _total = __updateAdapterOfMyContact.handleMultiple(myContacts);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateContact(MyContact... myContact) {
        // Runs the same single transaction as the list form but drops the count.
        updateContact(Arrays.asList(myContact));
    }

    @Override
    public void deleteContact(MyContact myContact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMyContact.handle(myContact);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean isRecentContactExisted(String uid) {
        // Counts every row with the uid, whatever its contact type.
        return readLong(query("SELECT COUNT(*) FROM MyContact WHERE contactUid = ?", uid)) > 0;
    }

    @Override
    public LiveData<List<MyContact>> getMyBlackList() {
        return observe("SELECT * FROM MyContact WHERE contactType = ?" + RECENT_ORDER, MyContact.CONTACT_TYPE_BLOCKED);
    }

    @Override
    public boolean isUidInMyBlackList(String uid) {
        return readLong(query("SELECT COUNT(*) FROM MyContact WHERE contactUid = ? AND contactType = ?", uid, MyContact.CONTACT_TYPE_BLOCKED)) > 0;
    }

    @Override
    public LiveData<List<MyContact>> getMyFriends() {
        return observe("SELECT * FROM MyContact WHERE contactType = ?" + RECENT_ORDER, MyContact.CONTACT_TYPE_FRIEND);
    }

    @Override
    public LiveData<List<MyContact>> getMyStrangers() {
        return observe("SELECT * FROM MyContact WHERE contactType = ?" + RECENT_ORDER, MyContact.CONTACT_TYPE_STRANGER);
    }
}

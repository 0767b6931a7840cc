/*
 * Stores and loads chat messages as rows of the MyMessage SQLite table through Room. The
 * constructor builds one insertion adapter, one update adapter and eleven single-statement
 * writers, all bound to the same RoomDatabase. Each write method binds its arguments to one of
 * these and runs it inside a transaction on that database. Each read method fills a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query and turns rows into MyMessage objects, rebuilding
 * sender and receiver from three columns each. Whole-message writes and reads pass the body
 * through MessageBodyDbConverter, while the body-only updates store the caller's string as given.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.db_room.MessageBodyDbConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the MyMessage table. Every write calls __db.assertNotSuspendingTransaction() first, then runs between __db.beginTransaction() and
 * __db.endTransaction(); __db.setTransactionSuccessful() is reached only on success, and __db.endTransaction() runs even when the statement throws.
 * Any id argument that is null binds SQL NULL, which matches no row.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * The one database that every adapter, shared statement and query here is bound to. If a
     * caller already holds a transaction on the same thread, the begin and end pairs below nest
     * inside it. A nested pair that ends without setTransactionSuccessful makes the whole outer
     * transaction roll back.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole MyMessage with one INSERT OR REPLACE and serves both insertMessage overloads.
     * Its bind step fills all 18 placeholders in column-list order, so a new column needs both the
     * column list and the bind positions changed together.
     */
    private final EntityInsertionAdapter<MyMessage> __insertionAdapterOfMyMessage;

    /**
     * Rewrites every column of the row whose msgDbId equals the entity's msgDbId and is used only
     * by updateMessage. It binds 19 values: the 18 column values, then msgDbId again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter<MyMessage> __updateAdapterOfMyMessage;

    /**
     * Each of the eleven statement holders that follow is used by exactly one method below. That
     * method binds every placeholder, runs the statement with executeUpdateDelete inside a
     * transaction and then releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByChatTypeAndUid;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByServerId;

    /**
     * Its SQL binds the receiver columns before the sender columns, which is the reverse of the
     * parameter order of updateMessageContactInfoByServerId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageContactInfoByServerId;

    /**
     * Carries the same UPDATE as __preparedStmtOfUpdateMessageStatus apart from trailing
     * whitespace. Because it is a separate holder, updateMessageStatus and
     * updateMessageStatusByLocalId each reuse their own compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByLocalId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageServerIdAndStatusAndTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageBodyByLocalId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageBodyByServerId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageServerId;

    private final SharedSQLiteStatement __preparedStmtOfSetReceivedMessageAsRead;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgLocalId;

    /**
     * Only builds adapters and statement holders, and no SQL runs here. The SQL strings are read
     * when a statement is first acquired, so a changed string must keep the same number and order
     * of placeholders as the bind code that pairs with it.
     */
    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyMessage = new EntityInsertionAdapter<MyMessage>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing row on a unique or
                // primary-key constraint makes SQLite delete the old row and insert this one.
                // Re-inserting a message with the same key therefore overwrites every column
                // instead of failing.
                return "INSERT OR REPLACE INTO `MyMessage` (`msgType`,`msgStatus`,`msgTime`,`msgServerID`,`msgLocalId`,`msgBody`,`msgChatType`,`msgDbId`,`msgIsIncoming`,`msgRead`,`msgResponseRead`,`msgResponseReceived`,`msgFromname`,`msgFromavatar`,`msgFromaccountId`,`msgToname`,`msgToavatar`,`msgToaccountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyMessage value) {
                // Positions follow the column list: 1 msgType, 2 msgStatus and 3 msgTime are bound
                // as longs, so each of these int or long values is stored as an integer.
                stmt.bindLong(1, value.getMsgType());
                stmt.bindLong(2, value.getMsgStatus());
                stmt.bindLong(3, value.getMsgTime());
                if (value.getMsgServerID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMsgServerID());
                }
                // Nullable string fields bind SQL NULL instead of calling bindString with null.
                // The same pattern recurs for every optional value in this file.
                if (value.getMsgLocalId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMsgLocalId());
                }
                final String _tmp;
                // MessageBodyDbConverter turns the body object into text, and that text is stored
                // verbatim. A null result stores NULL, which every read path later hands back to
                // revertToMessageBody as null.
                _tmp = MessageBodyDbConverter.convertToString(value.getMsgBody());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Position 7 is msgChatType. The paged query, the LiveData query,
                // deleteMessageByChatTypeAndUid and setReceivedMessageAsRead all filter on this
                // column.
                stmt.bindLong(7, value.getMsgChatType());
                // msgDbId is a nullable Long. A null binds SQL NULL, and the read paths turn a
                // NULL back into a null Long rather than 0.
                if (value.getMsgDbId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getMsgDbId());
                }
                final int _tmp_1;
                // Booleans are stored as 1 or 0. The read paths treat any non-zero value as true,
                // and getUnreadMessageCountByUid compares against these exact 1 and 0 values.
                _tmp_1 = value.isMsgIsIncoming() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMsgRead() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isMsgResponseRead() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isMsgResponseReceived() ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                // Sender and receiver are stored in three columns each in the same row, msgFrom*
                // at positions 13 to 15 and msgTo* at 16 to 18, instead of in another table.
                final MyMsgUserInfo _tmpSender = value.getSender();
                if (_tmpSender != null) {
                    if (_tmpSender.getName() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpSender.getName());
                    }
                    if (_tmpSender.getAvatar() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpSender.getAvatar());
                    }
                    if (_tmpSender.getAccountId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpSender.getAccountId());
                    }
                } else {
                    // A null sender stores three NULLs. The read paths rebuild a sender only when
                    // at least one of the three columns is non-NULL. A sender whose name, avatar
                    // and account id are all null is therefore stored the same way and comes back
                    // as a null sender, not as an empty object.
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                // Receiver fields go to positions 16 to 18 with the same rule as the sender. A
                // null receiver, or one whose three fields are all null, reads back as null.
                final MyMsgUserInfo _tmpReceiver = value.getReceiver();
                if (_tmpReceiver != null) {
                    if (_tmpReceiver.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpReceiver.getName());
                    }
                    if (_tmpReceiver.getAvatar() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpReceiver.getAvatar());
                    }
                    if (_tmpReceiver.getAccountId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpReceiver.getAccountId());
                    }
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
            }
        };
        // Serves updateMessage through handle(), which binds the entity and runs this UPDATE once.
        this.__updateAdapterOfMyMessage = new EntityDeletionOrUpdateAdapter<MyMessage>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement, undoes its own
                // changes and throws, so updateMessage skips setTransactionSuccessful and its
                // transaction rolls back. A message whose msgDbId matches no row leaves the table
                // unchanged and raises no error.
                return "UPDATE OR ABORT `MyMessage` SET `msgType` = ?,`msgStatus` = ?,`msgTime` = ?,`msgServerID` = ?,`msgLocalId` = ?,`msgBody` = ?,`msgChatType` = ?,`msgDbId` = ?,`msgIsIncoming` = ?,`msgRead` = ?,`msgResponseRead` = ?,`msgResponseReceived` = ?,`msgFromname` = ?,`msgFromavatar` = ?,`msgFromaccountId` = ?,`msgToname` = ?,`msgToavatar` = ?,`msgToaccountId` = ? WHERE `msgDbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyMessage value) {
                stmt.bindLong(1, value.getMsgType());
                stmt.bindLong(2, value.getMsgStatus());
                stmt.bindLong(3, value.getMsgTime());
                if (value.getMsgServerID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMsgServerID());
                }
                if (value.getMsgLocalId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMsgLocalId());
                }
                final String _tmp;
                _tmp = MessageBodyDbConverter.convertToString(value.getMsgBody());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                stmt.bindLong(7, value.getMsgChatType());
                // msgDbId is also written in the SET list with the same value used as the WHERE
                // key, so this update never moves a row to another key.
                if (value.getMsgDbId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getMsgDbId());
                }
                final int _tmp_1;
                _tmp_1 = value.isMsgIsIncoming() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMsgRead() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isMsgResponseRead() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isMsgResponseReceived() ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
                final MyMsgUserInfo _tmpSender = value.getSender();
                if (_tmpSender != null) {
                    if (_tmpSender.getName() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpSender.getName());
                    }
                    if (_tmpSender.getAvatar() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpSender.getAvatar());
                    }
                    if (_tmpSender.getAccountId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpSender.getAccountId());
                    }
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                final MyMsgUserInfo _tmpReceiver = value.getReceiver();
                if (_tmpReceiver != null) {
                    if (_tmpReceiver.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpReceiver.getName());
                    }
                    if (_tmpReceiver.getAvatar() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpReceiver.getAvatar());
                    }
                    if (_tmpReceiver.getAccountId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpReceiver.getAccountId());
                    }
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
                // Position 19 is the WHERE key. With a null msgDbId the comparison is never true,
                // so nothing is updated.
                if (value.getMsgDbId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getMsgDbId());
                }
            }
        };
        this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keyed on msgLocalId. Every row that shares that local id gets the new status.
                final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessageByChatTypeAndUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the receiver column msgToaccountId is compared. Rows whose msgFromaccountId
                // equals the account but whose msgToaccountId differs are not deleted.
                final String _query = "DELETE FROM MyMessage WHERE msgChatType = ? AND (msgToaccountId = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageStatusByServerId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keyed on msgServerID. Rows stored with a NULL server id can never be matched by
                // this statement.
                final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgServerID = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageContactInfoByServerId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run to-avatar, to-name, from-avatar, from-name, then the server id.
                // The bind code in updateMessageContactInfoByServerId follows this order, not the
                // order of its parameters.
                final String _query = "UPDATE mymessage SET msgToavatar = ?, msgToname = ? , msgFromavatar = ?, msgFromname = ? WHERE msgServerID = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageStatusByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgLocalId = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageServerIdAndStatusAndTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets three columns at once, keyed on msgLocalId. A new msgTime also moves the
                // row within the msgTime-ordered reads further down.
                final String _query = "UPDATE mymessage SET  msgServerID  = ? , msgStatus = ? , msgTime = ? WHERE msgLocalId = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageBodyByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Stores the given text in msgBody directly, with no MessageBodyDbConverter step.
                final String _query = "UPDATE mymessage SET  msgBody  = ?  WHERE msgLocalId = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageBodyByServerId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same body write as the statement above, but matched on msgServerID instead of
                // msgLocalId.
                final String _query = "UPDATE mymessage SET  msgBody  = ?  WHERE msgServerID = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageServerId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets msgServerID only and leaves status and time as they were, unlike the
                // three-column statement above.
                final String _query = "UPDATE mymessage SET  msgServerID  = ?  WHERE msgLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetReceivedMessageAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The literal 1 is written to msgRead. The WHERE clause does not test
                // msgIsIncoming, so every row with this chat type and sender account is marked,
                // whatever its direction.
                final String _query = "UPDATE mymessage SET  msgRead = 1 WHERE msgChatType = ? AND msgFromaccountId = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessageByMsgLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row that shares the given local id is removed by this single DELETE.
                final String _query = "DELETE FROM MyMessage WHERE msgLocalId = ?";
                return _query;
            }
        };
    }

    /**
     * The empty list means no converter instances have to be supplied, because this class reaches
     * MessageBodyDbConverter only through static calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Returns the row id that SQLite reports for this insert. Under OR REPLACE a key clash is not
     * an error: the old row is dropped and the id of the new row is returned.
     */
    @Override
    public long insertMessage(final MyMessage myMessage) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The return value is taken inside the try so that it is returned only after
            // setTransactionSuccessful has been reached.
            long _result = __insertionAdapterOfMyMessage.insertAndReturnId(myMessage);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All the given messages go into one transaction. For example, if the third of three inserts
     * throws, the first two are rolled back as well. An empty array runs no insert and commits an
     * empty transaction. No row ids are returned.
     */
    @Override
    public void insertMessage(final MyMessage... myMessages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes each element in turn, reusing one statement for the
            // whole array.
            __insertionAdapterOfMyMessage.insert(myMessages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Matches on the entity's msgDbId, so the message must carry the id that insertMessage
     * returned or that a read set on it.
     */
    @Override
    public void updateMessage(final MyMessage myMessage) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() returns how many rows changed, and that count is dropped here. A caller
            // cannot tell whether msgDbId matched any row.
            __updateAdapterOfMyMessage.handle(myMessage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the status of every row with this local id. It has the same effect as
     * updateMessageStatusByLocalId but uses its own statement holder.
     */
    @Override
    public void updateMessageStatus(final String msgLocalId, final int status) {
        __db.assertNotSuspendingTransaction();
        // The statement object is kept in a field and reused across calls. Every placeholder is
        // rebound on each call, so no value carries over from a previous one. It is handed back
        // through f() in the finally block, after __db.endTransaction(), whether or not execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        // status goes to placeholder 1 and msgLocalId to placeholder 2, matching the
        // SET-then-WHERE order of the SQL.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, which is dropped. A local id
            // that matches nothing completes without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
    }

    /**
     * Removes every row of one chat type addressed to one receiver account. Both conditions must
     * hold for a row to be deleted.
     */
    @Override
    public void deleteMessageByChatTypeAndUid(final int chatType, final String toAccountId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChatTypeAndUid.acquire();
        int _argIndex = 1;
        // The int chatType is widened to a long for binding. It is compared against the integer
        // stored by the insert adapter at position 7.
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        if (toAccountId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, toAccountId);
        }
        __db.beginTransaction();
        try {
            // If nothing matches, zero rows are deleted and the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessageByChatTypeAndUid.release(_stmt);
        }
    }

    /**
     * Changes the status of every row that carries this server id, which can be more than one row
     * if server ids repeat. The count of changed rows is not returned.
     */
    @Override
    public void updateMessageStatusByServerId(final String msgServerID, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByServerId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (msgServerID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgServerID);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageStatusByServerId.release(_stmt);
        }
    }

    /**
     * Parameters arrive as serverId, fromName, fromAvatar, toName, toAvatar but are bound in the
     * SQL's order: toAvatar 1, toName 2, fromAvatar 3, fromName 4, serverId 5. Reordering either
     * side without the other would write sender data into receiver columns.
     */
    @Override
    public void updateMessageContactInfoByServerId(final String serverId, final String fromName,
                                                   final String fromAvatar, String toName, final String toAvatar) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageContactInfoByServerId.acquire();
        int _argIndex = 1;
        if (toAvatar == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, toAvatar);
        }
        _argIndex = 2;
        if (toName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, toName);
        }
        _argIndex = 3;
        if (fromAvatar == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromAvatar);
        }
        _argIndex = 4;
        // A null name or avatar is written as NULL and overwrites the stored value rather than
        // keeping it. If msgFromaccountId is also NULL in that row, the read paths then return a
        // null sender.
        if (fromName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromName);
        }
        _argIndex = 5;
        if (serverId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverId);
        }
        __db.beginTransaction();
        try {
            // Account-id columns are not in this SET list, so msgFromaccountId and msgToaccountId
            // stay as they were.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageContactInfoByServerId.release(_stmt);
        }
    }

    /**
     * Sets newStatus on every row whose msgLocalId equals the argument, through its own statement
     * holder.
     */
    @Override
    public void updateMessageStatusByLocalId(final String msgLocalId, final int newStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByLocalId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newStatus);
        _argIndex = 2;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageStatusByLocalId.release(_stmt);
        }
    }

    /**
     * Binds server id to 1, status to 2, time to 3 and local id to 4, following the SQL. This
     * differs from the parameter order of local id, server id, time and status.
     */
    @Override
    public void updateMessageServerIdAndStatusAndTime(final String msgLocalId,
                                                      final String newMsgServerId, final long newTime, final int newStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageServerIdAndStatusAndTime.acquire();
        int _argIndex = 1;
        if (newMsgServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newMsgServerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, newStatus);
        _argIndex = 3;
        // newTime is stored as given. It becomes the msgTime that getMessagesByChatTypeAndPage
        // filters and sorts on.
        _stmt.bindLong(_argIndex, newTime);
        _argIndex = 4;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageServerIdAndStatusAndTime.release(_stmt);
        }
    }

    /**
     * Unlike insertMessage and updateMessage, no convertToString step runs here. The read paths
     * still hand this stored text to revertToMessageBody.
     */
    @Override
    public void updateMessageBodyByLocalId(final String msgLocalId, final String newMessageBody) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageBodyByLocalId.acquire();
        int _argIndex = 1;
        // A null newMessageBody stores NULL, which the read paths pass to revertToMessageBody as
        // null.
        if (newMessageBody == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newMessageBody);
        }
        _argIndex = 2;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageBodyByLocalId.release(_stmt);
        }
    }

    /**
     * Same body write as updateMessageBodyByLocalId but keyed on msgServerID, so rows with a NULL
     * server id are not touched.
     */
    @Override
    public void updateMessageBodyByServerId(final String msgServerId, final String newMessageBody) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageBodyByServerId.acquire();
        int _argIndex = 1;
        if (newMessageBody == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newMessageBody);
        }
        _argIndex = 2;
        if (msgServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgServerId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageBodyByServerId.release(_stmt);
        }
    }

    /**
     * Changes only msgServerID. Afterwards getMessageByMsgServerId and getMessageLocalIdByServerId
     * find the row under the new id.
     */
    @Override
    public void updateMessageServerId(final String msgLocalId, final String newMsgServerId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageServerId.acquire();
        int _argIndex = 1;
        // A null newMsgServerId stores NULL, after which no server-id lookup or update can reach
        // the row.
        if (newMsgServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newMsgServerId);
        }
        _argIndex = 2;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageServerId.release(_stmt);
        }
    }

    /**
     * Marks the messages from one sender account as read within one chat type.
     * getUnreadMessageCountByUid counts across all chat types, so unread rows from the same sender
     * in other chat types still count afterwards.
     */
    @Override
    public void setReceivedMessageAsRead(final int chatType, final String fromAccountId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetReceivedMessageAsRead.acquire();
        int _argIndex = 1;
        // chatType is bound as a long at position 1, ahead of the sender account at position 2, as
        // in the SQL.
        _stmt.bindLong(_argIndex, chatType);
        _argIndex = 2;
        if (fromAccountId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromAccountId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetReceivedMessageAsRead.release(_stmt);
        }
    }

    /**
     * Deletes every row with this local id in one statement and one transaction.
     */
    @Override
    public void deleteMessageByMsgLocalId(final String msgLocalId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgLocalId.acquire();
        int _argIndex = 1;
        if (msgLocalId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgLocalId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessageByMsgLocalId.release(_stmt);
        }
    }

    /**
     * Returns one page of a conversation, newest first. Pass a timePoint of 0 or less for the
     * first page. For the next page, pass the msgTime of the last item returned, and only strictly
     * older rows come back.
     */
    @Override
    public List<MyMessage> getMessagesByChatTypeAndPage(final int chatType, final String toAccountId,
                                                        final long timePoint, final int size) {
        // The time filter is (? > 0 AND msgTime < ?) OR (? <= 0). For example, timePoint 0 with
        // size 20 yields the 20 rows with the largest msgTime, and timePoint 1500 yields up to 20
        // rows with msgTime below 1500. A row with msgTime exactly 1500 is excluded. Ties in
        // msgTime are ordered by msgDbId, highest first.
        final String _sql = "SELECT * FROM mymessage WHERE ( msgChatType = ? ) AND (  msgToaccountId = ?  )  AND ((? > 0 AND msgTime < ?) OR (? <= 0))  ORDER BY msgTime DESC , msgDbId DESC LIMIT ? OFFSET 0";
        // Six slots are needed because the SQL has six placeholders: chat type, account id,
        // timePoint three times, and size.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 2;
        if (toAccountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toAccountId);
        }
        _argIndex = 3;
        // The same timePoint fills positions 3, 4 and 5. Binding different values would let the >
        // 0 and <= 0 tests disagree within one row check.
        _statement.bindLong(_argIndex, timePoint);
        _argIndex = 4;
        _statement.bindLong(_argIndex, timePoint);
        _argIndex = 5;
        _statement.bindLong(_argIndex, timePoint);
        _argIndex = 6;
        // size fills the LIMIT. A size of 0 yields an empty list, and SQLite treats a negative
        // LIMIT as no limit, so size -1 returns the whole conversation.
        _statement.bindLong(_argIndex, size);
        __db.assertNotSuspendingTransaction();
        // __db.assertNotSuspendingTransaction() runs before the query, just as in the write methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name because the query is SELECT *. If any of these 18
            // columns is missing from the table, the lookup throws before any row is read.
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
            final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
            final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
            final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
            final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
            final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
            final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
            final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
            final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
            final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
            final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
            final int _cursorIndexOfAccountId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
            // The list is sized from the cursor's row count, which is at most size when size is
            // not negative.
            final List<MyMessage> _result = new ArrayList<MyMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyMessage _item;
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                final int _tmpMsgChatType;
                _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
                MyMsgUserInfo _tmpSender = null;
                // A sender is built only when at least one of the three msgFrom* columns is
                // non-NULL, and otherwise stays null. For example, name NULL, avatar NULL and
                // account id "a" give a sender with only accountId set.
                if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAccountId))) {
                    _tmpSender = new MyMsgUserInfo();
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpSender.setName(_tmpName);
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    _tmpSender.setAvatar(_tmpAvatar);
                    final String _tmpAccountId;
                    if (_cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                    }
                    _tmpSender.setAccountId(_tmpAccountId);
                }
                MyMsgUserInfo _tmpReceiver = null;
                // The receiver follows the same rule over the three msgTo* columns.
                if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfAccountId_1))) {
                    _tmpReceiver = new MyMsgUserInfo();
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    _tmpReceiver.setName(_tmpName_1);
                    final String _tmpAvatar_1;
                    if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAvatar_1 = null;
                    } else {
                        _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                    }
                    _tmpReceiver.setAvatar(_tmpAvatar_1);
                    final String _tmpAccountId_1;
                    if (_cursor.isNull(_cursorIndexOfAccountId_1)) {
                        _tmpAccountId_1 = null;
                    } else {
                        _tmpAccountId_1 = _cursor.getString(_cursorIndexOfAccountId_1);
                    }
                    _tmpReceiver.setAccountId(_tmpAccountId_1);
                }
                // MyMessage is created from type and chat type, and every other column is applied
                // through setters after that.
                _item = new MyMessage(_tmpMsgType,_tmpMsgChatType);
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _item.setMsgStatus(_tmpMsgStatus);
                final long _tmpMsgTime;
                _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
                _item.setMsgTime(_tmpMsgTime);
                final String _tmpMsgServerID;
                if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
                    _tmpMsgServerID = null;
                } else {
                    _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
                }
                _item.setMsgServerID(_tmpMsgServerID);
                final String _tmpMsgLocalId;
                if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
                    _tmpMsgLocalId = null;
                } else {
                    _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
                }
                _item.setMsgLocalId(_tmpMsgLocalId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMsgBody);
                }
                // The stored text, or null, goes to revertToMessageBody, the reverse of the
                // convertToString call in the insert and update binds.
                _item.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
                final Long _tmpMsgDbId;
                // msgDbId is read into a Long so that NULL stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
                    _tmpMsgDbId = null;
                } else {
                    _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
                }
                _item.setMsgDbId(_tmpMsgDbId);
                final boolean _tmpMsgIsIncoming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
                // Any non-zero integer counts as true, the reverse of the 1 or 0 written on
                // insert.
                _tmpMsgIsIncoming = _tmp_1 != 0;
                _item.setMsgIsIncoming(_tmpMsgIsIncoming);
                final boolean _tmpMsgRead;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
                _tmpMsgRead = _tmp_2 != 0;
                _item.setMsgRead(_tmpMsgRead);
                final boolean _tmpMsgResponseRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
                _tmpMsgResponseRead = _tmp_3 != 0;
                _item.setMsgResponseRead(_tmpMsgResponseRead);
                final boolean _tmpMsgResponseReceived;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
                _tmpMsgResponseReceived = _tmp_4 != 0;
                _item.setMsgResponseReceived(_tmpMsgResponseReceived);
                // Sender and receiver are attached last. Either may be null according to the
                // all-NULL rule above.
                _item.setSender(_tmpSender);
                _item.setReceiver(_tmpReceiver);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.release() called in finally, so both also happen when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the whole conversation for one chat type and receiver account, newest first, with no
     * page limit. Room reruns the query after writes that invalidate the mymessage table,
     * including writes to other conversations.
     */
    @Override
    public LiveData<List<MyMessage>> getMessagesByChatTypeAndPageLiveData(final int chatType,
                                                                          final String toAccountId) {
        // Uses the same ordering as the paged query but has no time filter or LIMIT, so every
        // matching row is loaded on each run.
        final String _sql = "SELECT * FROM mymessage WHERE ( msgChatType = ? ) AND (  msgToaccountId = ?  )  ORDER BY msgTime DESC , msgDbId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chatType);
        _argIndex = 2;
        if (toAccountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toAccountId);
        }
        // The Callable can run more than once. Each run opens and closes its own cursor, but
        // _statement is left alone, so the chat type and account id bound above apply to every
        // run. _statement.release() is called only from finalize().
        return __db.getInvalidationTracker().createLiveData(new String[]{"mymessage"}, false, new Callable<List<MyMessage>>() {
            @Override
            public List<MyMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
                    final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
                    final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
                    final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
                    final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
                    final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
                    final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
                    final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
                    final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
                    final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
                    final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
                    final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
                    final int _cursorIndexOfAccountId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
                    // Row mapping here matches getMessagesByChatTypeAndPage: sender and receiver
                    // only when one of their columns is non-NULL, booleans true when non-zero, and
                    // the body through revertToMessageBody.
                    final List<MyMessage> _result = new ArrayList<MyMessage>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MyMessage _item;
                        final int _tmpMsgType;
                        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                        final int _tmpMsgChatType;
                        _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
                        MyMsgUserInfo _tmpSender = null;
                        if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAccountId))) {
                            _tmpSender = new MyMsgUserInfo();
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpSender.setName(_tmpName);
                            final String _tmpAvatar;
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                            }
                            _tmpSender.setAvatar(_tmpAvatar);
                            final String _tmpAccountId;
                            if (_cursor.isNull(_cursorIndexOfAccountId)) {
                                _tmpAccountId = null;
                            } else {
                                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                            }
                            _tmpSender.setAccountId(_tmpAccountId);
                        }
                        MyMsgUserInfo _tmpReceiver = null;
                        if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfAccountId_1))) {
                            _tmpReceiver = new MyMsgUserInfo();
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfName_1)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                            }
                            _tmpReceiver.setName(_tmpName_1);
                            final String _tmpAvatar_1;
                            if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                                _tmpAvatar_1 = null;
                            } else {
                                _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                            }
                            _tmpReceiver.setAvatar(_tmpAvatar_1);
                            final String _tmpAccountId_1;
                            if (_cursor.isNull(_cursorIndexOfAccountId_1)) {
                                _tmpAccountId_1 = null;
                            } else {
                                _tmpAccountId_1 = _cursor.getString(_cursorIndexOfAccountId_1);
                            }
                            _tmpReceiver.setAccountId(_tmpAccountId_1);
                        }
                        _item = new MyMessage(_tmpMsgType,_tmpMsgChatType);
                        final int _tmpMsgStatus;
                        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                        _item.setMsgStatus(_tmpMsgStatus);
                        final long _tmpMsgTime;
                        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
                        _item.setMsgTime(_tmpMsgTime);
                        final String _tmpMsgServerID;
                        if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
                            _tmpMsgServerID = null;
                        } else {
                            _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
                        }
                        _item.setMsgServerID(_tmpMsgServerID);
                        final String _tmpMsgLocalId;
                        if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
                            _tmpMsgLocalId = null;
                        } else {
                            _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
                        }
                        _item.setMsgLocalId(_tmpMsgLocalId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMsgBody);
                        }
                        _item.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
                        final Long _tmpMsgDbId;
                        if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
                            _tmpMsgDbId = null;
                        } else {
                            _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
                        }
                        _item.setMsgDbId(_tmpMsgDbId);
                        final boolean _tmpMsgIsIncoming;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
                        _tmpMsgIsIncoming = _tmp_1 != 0;
                        _item.setMsgIsIncoming(_tmpMsgIsIncoming);
                        final boolean _tmpMsgRead;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
                        _tmpMsgRead = _tmp_2 != 0;
                        _item.setMsgRead(_tmpMsgRead);
                        final boolean _tmpMsgResponseRead;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
                        _tmpMsgResponseRead = _tmp_3 != 0;
                        _item.setMsgResponseRead(_tmpMsgResponseRead);
                        final boolean _tmpMsgResponseReceived;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
                        _tmpMsgResponseReceived = _tmp_4 != 0;
                        _item.setMsgResponseReceived(_tmpMsgResponseReceived);
                        _item.setSender(_tmpSender);
                        _item.setReceiver(_tmpReceiver);
                        _result.add(_item);
                    }
                    // Each run returns a new list, and the LiveData delivers it as its next value.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // finalize runs only when the garbage collector finalizes this Callable, and Java
            // gives no timing guarantee for that. The pooled query can therefore stay out of the
            // pool for some time after observers are gone.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up one message by its local id. There is no ORDER BY, so if several rows share the id,
     * the row returned is whichever SQLite yields first.
     */
    @Override
    public MyMessage getMessageByMsgLocalId(String msgLocalId) {
        final String _sql = "SELECT * FROM mymessage WHERE  msgLocalId = ?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (msgLocalId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, msgLocalId);
        }
        __db.assertNotSuspendingTransaction();
        // The null last argument passes no cancellation signal, so the query runs to completion
        // once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
            final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
            final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
            final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
            final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
            final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
            final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
            final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
            final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
            final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
            final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
            final int _cursorIndexOfAccountId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
            final MyMessage _result;
            // Only the first row is mapped, using the same column rules as the list queries.
            if(_cursor.moveToFirst()) {
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                final int _tmpMsgChatType;
                _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
                MyMsgUserInfo _tmpSender = null;
                if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAccountId))) {
                    _tmpSender = new MyMsgUserInfo();
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpSender.setName(_tmpName);
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    _tmpSender.setAvatar(_tmpAvatar);
                    final String _tmpAccountId;
                    if (_cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                    }
                    _tmpSender.setAccountId(_tmpAccountId);
                }
                MyMsgUserInfo _tmpReceiver = null;
                if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfAccountId_1))) {
                    _tmpReceiver = new MyMsgUserInfo();
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    _tmpReceiver.setName(_tmpName_1);
                    final String _tmpAvatar_1;
                    if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAvatar_1 = null;
                    } else {
                        _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                    }
                    _tmpReceiver.setAvatar(_tmpAvatar_1);
                    final String _tmpAccountId_1;
                    if (_cursor.isNull(_cursorIndexOfAccountId_1)) {
                        _tmpAccountId_1 = null;
                    } else {
                        _tmpAccountId_1 = _cursor.getString(_cursorIndexOfAccountId_1);
                    }
                    _tmpReceiver.setAccountId(_tmpAccountId_1);
                }
                _result = new MyMessage(_tmpMsgType,_tmpMsgChatType);
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _result.setMsgStatus(_tmpMsgStatus);
                final long _tmpMsgTime;
                _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
                _result.setMsgTime(_tmpMsgTime);
                final String _tmpMsgServerID;
                if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
                    _tmpMsgServerID = null;
                } else {
                    _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
                }
                _result.setMsgServerID(_tmpMsgServerID);
                final String _tmpMsgLocalId;
                if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
                    _tmpMsgLocalId = null;
                } else {
                    _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
                }
                _result.setMsgLocalId(_tmpMsgLocalId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMsgBody);
                }
                _result.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
                final Long _tmpMsgDbId;
                if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
                    _tmpMsgDbId = null;
                } else {
                    _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
                }
                _result.setMsgDbId(_tmpMsgDbId);
                final boolean _tmpMsgIsIncoming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
                _tmpMsgIsIncoming = _tmp_1 != 0;
                _result.setMsgIsIncoming(_tmpMsgIsIncoming);
                final boolean _tmpMsgRead;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
                _tmpMsgRead = _tmp_2 != 0;
                _result.setMsgRead(_tmpMsgRead);
                final boolean _tmpMsgResponseRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
                _tmpMsgResponseRead = _tmp_3 != 0;
                _result.setMsgResponseRead(_tmpMsgResponseRead);
                final boolean _tmpMsgResponseReceived;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
                _tmpMsgResponseReceived = _tmp_4 != 0;
                _result.setMsgResponseReceived(_tmpMsgResponseReceived);
                _result.setSender(_tmpSender);
                _result.setReceiver(_tmpReceiver);
            } else {
                // No matching row gives null. A null argument also gives null, because NULL never
                // matches.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // release hands the query back to Room's pool, so _statement must not be used after
            // this.
            _statement.release();
        }
    }

    /**
     * Same as getMessageByMsgLocalId but matches msgServerID. A message that still has a NULL
     * server id cannot be found this way.
     */
    @Override
    public MyMessage getMessageByMsgServerId(String msgServerId) {
        final String _sql = "SELECT * FROM mymessage WHERE  msgServerID = ?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (msgServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, msgServerId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
            final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
            final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
            final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
            final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
            final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
            final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
            final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
            final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
            final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
            final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
            final int _cursorIndexOfAccountId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
            final MyMessage _result;
            if(_cursor.moveToFirst()) {
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                final int _tmpMsgChatType;
                _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
                MyMsgUserInfo _tmpSender = null;
                if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAccountId))) {
                    _tmpSender = new MyMsgUserInfo();
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpSender.setName(_tmpName);
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    _tmpSender.setAvatar(_tmpAvatar);
                    final String _tmpAccountId;
                    if (_cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                    }
                    _tmpSender.setAccountId(_tmpAccountId);
                }
                MyMsgUserInfo _tmpReceiver = null;
                if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfAccountId_1))) {
                    _tmpReceiver = new MyMsgUserInfo();
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    _tmpReceiver.setName(_tmpName_1);
                    final String _tmpAvatar_1;
                    if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAvatar_1 = null;
                    } else {
                        _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                    }
                    _tmpReceiver.setAvatar(_tmpAvatar_1);
                    final String _tmpAccountId_1;
                    if (_cursor.isNull(_cursorIndexOfAccountId_1)) {
                        _tmpAccountId_1 = null;
                    } else {
                        _tmpAccountId_1 = _cursor.getString(_cursorIndexOfAccountId_1);
                    }
                    _tmpReceiver.setAccountId(_tmpAccountId_1);
                }
                _result = new MyMessage(_tmpMsgType,_tmpMsgChatType);
                final int _tmpMsgStatus;
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
                _result.setMsgStatus(_tmpMsgStatus);
                final long _tmpMsgTime;
                _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
                _result.setMsgTime(_tmpMsgTime);
                final String _tmpMsgServerID;
                if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
                    _tmpMsgServerID = null;
                } else {
                    _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
                }
                _result.setMsgServerID(_tmpMsgServerID);
                final String _tmpMsgLocalId;
                if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
                    _tmpMsgLocalId = null;
                } else {
                    _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
                }
                _result.setMsgLocalId(_tmpMsgLocalId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMsgBody);
                }
                _result.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
                final Long _tmpMsgDbId;
                if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
                    _tmpMsgDbId = null;
                } else {
                    _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
                }
                _result.setMsgDbId(_tmpMsgDbId);
                final boolean _tmpMsgIsIncoming;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
                _tmpMsgIsIncoming = _tmp_1 != 0;
                _result.setMsgIsIncoming(_tmpMsgIsIncoming);
                final boolean _tmpMsgRead;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
                _tmpMsgRead = _tmp_2 != 0;
                _result.setMsgRead(_tmpMsgRead);
                final boolean _tmpMsgResponseRead;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
                _tmpMsgResponseRead = _tmp_3 != 0;
                _result.setMsgResponseRead(_tmpMsgResponseRead);
                final boolean _tmpMsgResponseReceived;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
                _tmpMsgResponseReceived = _tmp_4 != 0;
                _result.setMsgResponseReceived(_tmpMsgResponseReceived);
                _result.setSender(_tmpSender);
                _result.setReceiver(_tmpReceiver);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows from this sender account that are incoming and unread, across every chat type.
     */
    @Override
    public long getUnreadMessageCountByUid(String senderAccountId) {
        // The tests use the 1 and 0 encoding written by the insert adapter. A row set by
        // setReceivedMessageAsRead has msgRead = 1 and drops out of this count.
        final String _sql = "SELECT COUNT(*) FROM mymessage WHERE ( (msgIsIncoming = 1)  AND (msgFromaccountId = ?)  AND  msgRead = 0 )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (senderAccountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, senderAccountId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) yields exactly one row, so the 0 fallback is reached only if the cursor is
            // empty.
            if (_cursor.moveToFirst()) {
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

    /**
     * Returns only the local id for a server id, without building a MyMessage.
     */
    @Override
    public String getMessageLocalIdByServerId(String msgServerID) {
        final String _sql = "SELECT msgLocalId FROM mymessage WHERE msgServerID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (msgServerID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, msgServerID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // null comes back both when no row matches and when the matching row has a NULL
                // msgLocalId, and the caller cannot tell these apart. With several matching rows,
                // only the first one SQLite yields is read.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

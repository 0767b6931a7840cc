/*
 * Holds a per-user Room database and the shared RetrofitManager, and gives the chat SDK its
 * contact and message reads and writes. The constructor opens the database for the given uid,
 * keeps its contact and message DAOs, puts the credentials on the Retrofit manager and sets the
 * download path. Almost every method forwards to a DAO on the calling thread. insertContacts and
 * updateContacts instead queue their work on AppDatabase.executor and return at once, and
 * upsertContact mixes both. close releases the database and resets the shared instance.
 */
package com.cytaza.library_chat_sdk.facade;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.cytaza.library_chat_sdk.network.RetrofitManager;
import com.cytaza.library_chat_sdk.upload.api.FileUploadApi;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.db_room.AppDatabase;
import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;

import java.util.List;

public class ChatRepository {
    /**
     * Both DAOs are taken from the database once in the constructor and reused by every method
     * after that.
     */
    private MessageDao messageDao;
    private ContactDao contactDao;
    private RetrofitManager retrofitManager;
    /**
     * Set to null by close, so a second call to close finds nothing to do.
     */
    private AppDatabase database = null;
    public ChatRepository(Application application, String uid, String appId,String token) {
        // The database instance is obtained per uid, so each signed-in user gets their own contact
        // and message tables.
        database = AppDatabase.getInstance(application, uid);
        contactDao = database.contactDao();
        messageDao = database.messageDao();
        // setCredentials returns the same manager, which allows the chained call. The credentials
        // are kept in static fields, so building another repository replaces the headers sent on
        // every later request.
        retrofitManager = RetrofitManager.getInstance(application).setCredentials(uid,appId,token);
        MessageHelper.initDownloadPath(application);
    }

    /**
     * 更新UID对应联系人的未读数量
     * @param uid 用户ID，作为查询联系人的参数
     * @param unreadCount 要更新的未读消息数量
     */
    public void changeContactUnreadCount(String uid,int unreadCount){
        contactDao.changeContactUnreadCount(uid,unreadCount);
    }

    /**
     * 清空所有的联系人的未读数量
     */
    public void clearAllContactUnreadCount(){
        contactDao.clearContactUnreadCount();
    }

    /**
     * 清空对应Uid联系人的未读数量
     * @param uid 用户ID，作为查询联系人的参数
     */
    public void clearContactUnreadCount(String uid){
        contactDao.clearContactUnreadCount(uid);
    }

    /**
     * Closes the database only while it is still open, then resets the shared instance. A failed
     * reset is printed and ignored, so the field is still cleared.
     */
    public void close(){
        if (database != null) {
            if (database.isOpen()) {
                database.close();
            }
            try {
                database.resetInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            database = null;
        }
    }
    public LiveData<List<MyContact>> getAllRecentContactsLiveData() {
        return contactDao.getAllRecentContactsLiveData();
    }

    public FileUploadApi getApiService(){
        return retrofitManager.getChatService();
    }

    public MyContact getContactByUid(String contactUid) {
        return contactDao.getContactByUid(contactUid);
    }

    public MyMessage getMessageByLocalId(String messageLocalId) {
        return messageDao.getMessageByMsgLocalId(messageLocalId);
    }

    public MyMessage getMessageByServerId(String messageServerId) {
        return messageDao.getMessageByMsgServerId(messageServerId);
    }

    public String getMessageLocalIdByServerId(String messageServerId) {
        return messageDao.getMessageLocalIdByServerId(messageServerId);
    }

    /**
     * 获取聊天记录
     */
    public List<MyMessage> getMessagesByChatTypeAndPage(
            int chatType, String chatUid,
            String messageType, long pageIndex, int pageSize) {
        return messageDao.getMessagesByChatTypeAndPage(chatType, chatUid, pageIndex, pageSize);
    }

    public LiveData<List<MyContact>> getRecentContactsLiveData(int chatType) {
        return contactDao.getRecentContactsLiveData(chatType);
    }

    public long getUnreadMessageCount(String chatUid) {
        return contactDao.getUnreadMessageCountByUidFromContact(chatUid);
    }

    public void insertContacts(MyContact... contacts) {
        // The write runs later on the executor, so a read made right after this call may not see
        // the new rows yet. The varargs array is captured by the Runnable.
        AppDatabase.executor.execute(new Runnable() {
            @Override
            public void run() {
                contactDao.insertContact(contacts);
            }
        });
    }

    /**
     * 插入一条新消息接口
     */
    public long insertMessage(MyMessage message) {
        // Runs on the calling thread and returns the DAO's result directly.
        return messageDao.insertMessage(message);
    }

    /**
     * The lookup and an update run on the calling thread, so the row read is the row written back
     * (a queued update would overwrite an unread count added meanwhile); an insert is queued and
     * happens later.
     */
    public void upsertContact(MyContact myContact) {

        MyContact contact = getContactByUid(myContact.getContactUid());

        if (contact != null){
            // Empty content, a zero time and a zero unread count keep the stored values. For
            // example, with 3 stored and 0 passed the count stays 3, and with 5 passed it becomes
            // 5. A count therefore can't be cleared through this method; clearContactUnreadCount
            // does that.
            if (!TextUtils.isEmpty(myContact.getContactLastConversionContent())){
                contact.setContactLastConversionContent(myContact.getContactLastConversionContent());
            }

            if (myContact.getContactLastConversionTime() != 0){
                contact.setContactLastConversionTime(myContact.getContactLastConversionTime());
            }

            if (myContact.getContactUnreadCount() != 0){
                contact.setContactUnreadCount(myContact.getContactUnreadCount());
            }

            // Name, avatar, nick and detail are copied without any check, so a null or empty value
            // in myContact replaces the stored one.
            contact.setContactName(myContact.getContactName());
            contact.setContactAvatar(myContact.getContactAvatar());
            contact.setContactNick(myContact.getContactNick());
            contact.setContactDetail(myContact.getContactDetail());
            contactDao.updateContact(contact);
        }else {
            // The insert is queued, so a second upsert for the same uid made straight after this
            // one may still find no row and queue another insert.
            insertContacts(myContact);
        }
    }

    public void setContactSticky(String contactUid, boolean isSticky) {
        if (isSticky) {
            // Sticking stores the current time in milliseconds; unsticking stores 0.
            contactDao.setContactStickyTime(contactUid, System.currentTimeMillis());
        } else {
            contactDao.setContactStickyTime(contactUid, 0L);
        }
    }

    public void markReceivedMessageAsRead(int chatType, String chatUid, String messageLocalId) {
        messageDao.setReceivedMessageAsRead(chatType, chatUid);
    }

    public void updateContacts(MyContact... contacts) {
        // Queued on the same executor as insertContacts and run in submission order relative to it
        // only as far as that executor orders its tasks.
        AppDatabase.executor.execute(new Runnable() {
            @Override
            public void run() {
                contactDao.updateContact(contacts);
            }
        });
    }

    public void updateLastConversionTimeAndContent(String contactUid, long lastConversionTime, String lastConversionContent) {
        contactDao.updateLastConversionTimeAndContent(contactUid, lastConversionTime, lastConversionContent);
    }

    public void updateMessageBodyByLocalId(String messageLocalId, String newMessageBody, String messageJsonBody) {
        messageDao.updateMessageBodyByLocalId(messageLocalId, newMessageBody);
    }

    public void updateMessageBodyByServerId(String messageServerId, String newMessageBody) {
        messageDao.updateMessageBodyByServerId(messageServerId, newMessageBody);
    }

    public void updateMessageContactInfoByServerId(String extraInfo, String contactUid, String contactName, String contactAvatar, String contactNick) {
        messageDao.updateMessageContactInfoByServerId(extraInfo, contactUid, contactName, contactAvatar, contactNick);
    }

    public void updateMessageServerIdAndStatusAndTime(String messageLocalId, String newServerId, long newCreateTime, int newStatus, String extraInfo) {
        messageDao.updateMessageServerIdAndStatusAndTime(messageLocalId, newServerId, newCreateTime, newStatus);
    }

    public void updateMessageStatus(String messageLocalId, int messageStatus, String extraInfo) {
        messageDao.updateMessageStatus(messageLocalId, messageStatus);
    }

    public void updateMessageStatusByServerId(String messageServerId, int newStatus, String newMsgServerId) {
        messageDao.updateMessageStatusByServerId(messageServerId, newStatus);
    }
}

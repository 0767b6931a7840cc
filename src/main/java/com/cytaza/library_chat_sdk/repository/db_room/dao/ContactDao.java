/*
 * Declares the stored-contact operations: plain and LiveData lists of contacts, lookups and
 * deletes by uid, field updates, unread-count and sticky-time bookkeeping, and LiveData lists
 * split into blacklist, friends and strangers.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;

import java.util.List;

@Keep
public interface ContactDao {

    List<MyContact> getAllContacts();

    LiveData<List<MyContact>> getAllRecentContactsLiveData();

    LiveData<List<MyContact>> getRecentContactsLiveData(int limit);

    MyContact getContactByUid(String uid);

    /**
     * 更新会话最后一条内容
     */
    void updateLastConversionTimeAndContent(String uid, long time, String content);

    void updateContactByUid(String uid, String displayName, String avatar,
                            String displayRemark, String phone, int status);

    void changeContactUnreadCount(String uid, int increment);

    void clearContactUnreadCount();

    void clearContactUnreadCount(String uid);

    void deleteContactByUid(String uid);

    void deleteAllContact();

    long getUnreadMessageCountByUidFromContact(String uid);

    long getTotalUnreadMessagesCountFromContact();

    long getContactStickyTime(String uid);

    long getContactCidByUid(String uid);

    void setContactStickyTime(String uid, long sticky);

    void insertContact(MyContact... myContact);

    /**
     * The list overload returns an int, while the varargs overload returns nothing, so callers
     * that need a result must pass a List.
     */
    int updateContact(List<MyContact> myContacts);

    void updateContact(MyContact... myContact);

    void deleteContact(MyContact myContact);

    /**
     * 判断是否存在会话
     */
    boolean isRecentContactExisted(String uid);

    /**
     * 获取黑名单
     */
    LiveData<List<MyContact>> getMyBlackList();

    /**
     * 是否是黑名单
     */
    boolean isUidInMyBlackList(String uid);

    /**
     * 获取我的好友
     */
    LiveData<List<MyContact>> getMyFriends();

    /**
     * 获取陌生人
     */
    LiveData<List<MyContact>> getMyStrangers();

}

/*
 * Declares the stored-message operations: unread counts per chat, inserts, updates and deletes,
 * paged and LiveData reads of one conversation, and lookups and updates keyed by either a
 * message's local id or its server id. Status, body, server id and contact fields can each be
 * changed on their own, and one call sets server id, time and status together.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

import java.util.List;

@Keep
public interface MessageDao {

    /**
     * 获取某聊天的未读消息数量
     */
    long getUnreadMessageCountByUid(String uid);

    /**
     * 删除某聊天记录
     */
    void deleteMessageByChatTypeAndUid(int chatType, String uid);

    /**
     * With exactly one argument, Java picks the non-varargs overload below, so insertMessage(msg)
     * returns a long, while two or more messages, or an array, go to this void variant.
     */
    void insertMessage(MyMessage... myMessage);

    long insertMessage(MyMessage myMessage);

    void updateMessage(MyMessage myMessage);

    void updateMessageStatus(String localId, int status);

    /**
     * 根据消息的远程ID查本地ID
     */
    String getMessageLocalIdByServerId(String serverId);

    List<MyMessage> getMessagesByChatTypeAndPage(int chatType, String uid, long lastMsgTime, int pageSize);

    LiveData<List<MyMessage>> getMessagesByChatTypeAndPageLiveData(int chatType, String uid);

    /**
     * 根据消息的远程ID 查
     */
    MyMessage getMessageByMsgServerId(String serverId);

    /**
     * 根据消息的对应ID 查
     */
    MyMessage getMessageByMsgLocalId(String localId);

    /**
     * 根据消息的远程ID
     */
    public void updateMessageStatusByServerId(String serverId, int status);

    /**
     * 根据消息的本地ID
     */
    public void updateMessageStatusByLocalId(String localId, int status);

    /**
     * 根据消息的本地ID删除消息
     */
    public void deleteMessageByMsgLocalId(String localId);

    /**
     * 根据消息的远程ID
     */
    void updateMessageBodyByServerId(String serverId, String body);

    /**
     * 根据消息的本地ID
     */
    public void updateMessageBodyByLocalId(String localId, String body);

    /**
     * 设置已读消息
     * @param chatType ChatType
     * @param uid uid
     */
    public void setReceivedMessageAsRead(int chatType, String uid);

    /**
     * 根据消息的本地ID修改服务端ID
     */
    void updateMessageServerId(String localId, String serverId);

    /**
     * This changes server id, msgTime and status for one local message in a single call.
     * updateMessageServerId and updateMessageStatus each change only one of these fields.
     */
    void updateMessageServerIdAndStatusAndTime(String localId, String serverId, long msgTime, int status);

    void updateMessageContactInfoByServerId(String serverId, String nickname, String avatar, String remarkName, String phone);


}

/*
 * Entity mapped to the MessageChatInfo table that records, for an owner id, a chat target id and
 * the sender's name and avatar. It can be created empty and filled through setters, or filled in
 * one step by the four-argument constructor.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "MessageChatInfo")
public class MessageChatInfo extends BaseEntity {

    /**
     * This is a boxed Long, unlike the primitive owner id in ChatUserInfo, so it can be null.
     */
    private Long ownId;
    private String targetId;
    private String senderName;
    private String sendAvatar;

    /**
     * A no-argument constructor kept alongside the full one, so an instance can still be created
     * without any values.
     */
    public MessageChatInfo() {
    }

    /**
     * Arguments are stored as given and are not checked, so null ids are accepted.
     */
    public MessageChatInfo(Long ownId, String targetId, String senderName, String sendAvatar) {
        this.ownId = ownId;
        this.targetId = targetId;
        this.senderName = senderName;
        this.sendAvatar = sendAvatar;
    }

    public Long getOwnId() {
        return ownId;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setOwnId(Long ownId) {
        this.ownId = ownId;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


}

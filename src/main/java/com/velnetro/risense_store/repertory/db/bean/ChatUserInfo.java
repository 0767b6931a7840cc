/*
 * Entity mapped to the ChatUserInfo table that holds a chat user's ID, avatar and nickname under
 * an owner id, with only plain getters and setters.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "ChatUserInfo")
public class ChatUserInfo extends BaseEntity {

    /**
     * This is a primitive long, so an owner that was never set reads as 0, not null.
     */
    private long ownerid;
    private String userId;//用户ID
    private String UserImage;//用户头像
    private String userName;//用户昵称

    public long getOwnerid() {
        return ownerid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return UserImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setOwnerid(long ownerid) {
        this.ownerid = ownerid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        // Assigns the capitalised field UserImage. The parameter differs only in case, so no this
        // prefix is needed.
        UserImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}

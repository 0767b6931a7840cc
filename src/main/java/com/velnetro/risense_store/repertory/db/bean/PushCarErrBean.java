/*
 * Entity mapped to the PushCarErrBean table that holds one pushed notice tied to an IoT id: its
 * title, details, push time and read flag, plus the store and user it belongs to. It is a plain
 * data holder with getters and setters and has no logic of its own.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name ="PushCarErrBean")
public class PushCarErrBean extends BaseEntity {
    private String describe;//消息详情
    private long iotId ;//iot id
    /**
     * The read flag is an int that defaults to 0 when unset. This class does not define which
     * values mean read or unread.
     */
    private int isRead;//是否已读
    private long noticeId;//推送ID
    /**
     * The push time is held as text, not as a number, so its format is whatever string the setter
     * receives.
     */
    private String pushTime;//推送时间
    /**
     * The store id is a long here, while PushStoreOrderBean keeps it as a String.
     */
    private long storeId ;//门店ID
    private String title;//推送标题
    /**
     * The user id is a String here, while PushStoreOrderBean and PushStoreSystemBean use a long.
     */
    private String userId ;//用户ID

    public String getDescribe() {
        return describe;
    }

    public long getIotId() {
        return iotId;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIotId(long iotId) {
        this.iotId = iotId;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

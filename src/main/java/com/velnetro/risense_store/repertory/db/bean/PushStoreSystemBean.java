/*
 * Entity mapped to the PushStoreSystemBean table that holds one pushed system notice. It stores
 * the title, description and detail text, a jump URL, and the push time both as text and as a
 * long. It also keeps the read state and the notice, IoT, store, user and cash-out ids. Every
 * field has a plain getter and setter. The only extra behaviour is toString, which prints a subset
 * of the fields.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name =  "PushStoreSystemBean")
public class PushStoreSystemBean extends BaseEntity {

    /* cashOutId         提现存储  */
    private long cashOutId;
    /* describe          存储描述  */
    private String describe;
    /* detail            消息详情  */
    private String detail;
    /* iotId             存储id   */
    private long iotId ;
    /* isRead            是否已读 1已读/2未读 */
    private int isRead;
    /* noticeId        推送id */
    private long noticeId;
    /* pushTime          推送时间  */
    private String pushTime;
    /* storeId            1 车企大后台使用门店id */
    private long storeId ;
    /* timeStamp          推送时间  */
    private long timeStamp;
    /* title              推送标题  */
    private String title;
    /* type               推送类型 PUSH_ORDER/PUSH_SYSTEM*/
    private String type;
    /* url               推送跳转链接*/
    private String url;
    /* userId           1 车企大后台使用用户id */
    private long userId ;

    public long getCashOutId() {
        return cashOutId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetail() {
        return detail;
    }

    public long getIotId() {
        return iotId;
    }

    /**
     * This is a primitive int, so a flag that was never set reads 0, which is neither the 1 (read)
     * nor the 2 (unread) code noted on the field.
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * The notice id is a long here, while PushStoreOrderBean stores its notice id as a String.
     */
    public long getNoticeId() {
        return noticeId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public long getStoreId() {
        return storeId;
    }

    /**
     * timeStamp is a long kept alongside the text pushTime. Nothing here keeps the two in step, so
     * each one must be set separately.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The jump link is returned as stored, and null if it was never set.
     */
    public String getUrl() {
        return url;
    }

    public long getUserId() {
        return userId;
    }

    public void setCashOutId(long cashOutId) {
        this.cashOutId = cashOutId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only the title, the notice, IoT, store and cash-out ids, and the read flag.
        // describe, detail, url, type, pushTime, timeStamp and userId are left out.
        return "PushStoreSystemBean{" +
                "title='" + title + '\'' +
                ", noticeId=" + noticeId +
                ", iotId=" + iotId +
                ", isRead=" + isRead +
                ", storeId=" + storeId +
                ", cashOutId=" + cashOutId +
                '}';
    }
}

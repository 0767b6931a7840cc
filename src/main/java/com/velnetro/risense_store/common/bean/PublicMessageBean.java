/*
 * Data holder for one message record, exposing each field through a plain getter and setter with
 * no validation or derived values. The fields follow the keys of the sample record in the comment
 * below, plus detail. Ids and counters are primitives, so a field never given a value reads as 0
 * rather than null, while text fields read as null.
 */
package com.velnetro.risense_store.common.bean;

public class PublicMessageBean {


    /**
     * articleId : 148
     * cashOutId : 0
     * content : dwcwvwve
     * hasDealt : 1
     * headerPath : 142814.jpg
     * iotId : 0
     * messagePath : 214681.jpg
     * noticeId : 3105
     * noticeType : SYSTEM_MESSAGE
     * orderId : 0
     * ownerId : 960
     * paramJson : {}
     * pushtime : 2015-07-04T00:00:00
     * storeId : 0
     * storeName :
     * sysint : 0
     * time : 1435968000000
     * timeStamp : 1437553732323
     * title : r4rvwewv
     * type : 2
     * url : https://www.baidu.com/
     */
    private long articleId;

    /**
     * Like the other long ids here, this is 0 when unset, the same value the sample carries.
     */
    private long cashOutId;

    private String content;

    /**
     * Kept as an int, as in the sample's value 1; the class gives its values no meaning of its
     * own.
     */
    private int hasDealt;

    private String headerPath;

    private long iotId;

    private String messagePath;

    private long noticeId;

    private String noticeType;

    private long orderId;

    private long ownerId;

    /**
     * Holds JSON as raw text; nothing here parses it, so callers must decode it themselves.
     */
    private String paramJson;

    /**
     * A date-time string in the sample, stored unparsed; it is not kept in step with time or
     * timeStamp, which are separate long values set on their own.
     */
    private String pushtime;

    private long storeId;

    /**
     * The sample shows this empty, which differs from the null an unset String field holds.
     */
    private String storeName;

    private int sysint;

    private long time;

    private long timeStamp;

    private String title;

    /**
     * Numeric type code kept beside the string noticeType; neither is checked against the other.
     */
    private int type;

    /**
     * Stored as given; no URL parsing or checking happens here.
     */
    private String url;

    /**
     * Absent from the sample record; stays null until setDetail is called.
     */
    private String detail;


    public long getArticleId() {
        return articleId;
    }

    public long getCashOutId() {
        return cashOutId;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public int getHasDealt() {
        return hasDealt;
    }

    public String getHeaderPath() {
        return headerPath;
    }

    public long getIotId() {
        return iotId;
    }

    public String getMessagePath() {
        return messagePath;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getParamJson() {
        return paramJson;
    }

    public String getPushtime() {
        return pushtime;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getSysint() {
        return sysint;
    }

    public long getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter only assigns its own field, so related fields such as orderId and storeId are
     * never cross-checked.
     */
    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setCashOutId(long cashOutId) {
        this.cashOutId = cashOutId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHasDealt(int hasDealt) {
        this.hasDealt = hasDealt;
    }

    public void setHeaderPath(String headerPath) {
        this.headerPath = headerPath;
    }

    public void setIotId(long iotId) {
        this.iotId = iotId;
    }

    public void setMessagePath(String messagePath) {
        this.messagePath = messagePath;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSysint(int sysint) {
        this.sysint = sysint;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

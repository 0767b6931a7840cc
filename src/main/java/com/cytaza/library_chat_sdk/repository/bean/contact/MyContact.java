/*
 * Holds one chat contact as a Gson-serializable bean with ids, display names, avatar, relation
 * type, last-conversation preview, unread count, pin marker and sort keys. parseJsonString and
 * getJsonString convert the whole object to and from JSON by field reflection, so the field names
 * are the JSON keys. Derived values are computed when read: getName prefers the nickname,
 * isStickyAtTop reads the pin marker, and getFormattedLastContactTime turns the last-conversation
 * timestamp into a display label.
 */
package com.cytaza.library_chat_sdk.repository.bean.contact;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.util.DateTimeUtils;
import com.google.gson.Gson;

@Keep
public class MyContact {

    /**
     * Boxed so it can be null; getCidSafe maps null to 0 for callers that need a primitive.
     */
    private Long cid;
    private String contactUid = "";
    private String contactName = "";
    private String contactNick = "";
    private String contactAvatar = "";

    private String contactDetail = "";

    /**
     * Values for contactType; the default 0 matches CONTACT_TYPE_STRANGER, and setContactType
     * stores whatever int it is given.
     */
    public static final int CONTACT_TYPE_STRANGER = 0;
    public static final int CONTACT_TYPE_FRIEND = 1;
    public static final int CONTACT_TYPE_BLOCKED = 2;

    private int contactType = 0;                                //0 陌生人 1 朋友 2 屏蔽
    private long contactLastConversionTime = 0;
    private String contactLastConversionContent = "";
    private int contactUnreadCount = 0;
    /**
     * Counts as pinned only when greater than 0, so the default 0 and any negative value mean not
     * pinned.
     */
    private long contactMarkAsSticky = 0;
    private long contactUpdateTime = 0;

    private String contactPinyin = "";
    private String contactSortLetters = "";  //显示数据拼音的首字母




    /**
     * Gson builds the object through the implicit no-argument constructor, so keys missing from
     * the JSON keep the empty-string and zero defaults; a null or empty input string yields null.
     */
    public static MyContact parseJsonString(String jsonString) {
        Gson gson = new Gson();
        MyContact contact = gson.fromJson(jsonString, MyContact.class);
        return contact;
    }

    private void setContactSortLettersAuto() {
    }

    public Long getCid() {
        return cid;
    }

    public long getCidSafe() {
        if (cid == null) {
            return 0;
        } else {
            return Long.valueOf(cid);
        }
    }

    public String getContactAvatar() {
        return contactAvatar;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    public String getContactLastConversionContent() {
        return contactLastConversionContent;
    }

    public long getContactLastConversionTime() {
        return contactLastConversionTime;
    }

    public long getContactMarkAsSticky() {
        return contactMarkAsSticky;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNick() {
        return contactNick;
    }

    public String getContactPinyin() {
        return contactPinyin;
    }

    public String getContactSortLetters() {
        return contactSortLetters;
    }

    public int getContactType() {
        return contactType;
    }

    public String getContactUid() {
        return contactUid;
    }

    public int getContactUnreadCount() {
        return contactUnreadCount;
    }

    public long getContactUpdateTime() {
        return contactUpdateTime;
    }



    /**
     * Compares against the current clock, so the label changes over time: under 5 minutes (300000
     * ms) old gives a fixed text, later than getTodayStartTime gives HH:mm, later than
     * getYesterdayStartTime gives a fixed yesterday text, otherwise month and day; a future
     * timestamp makes the difference negative and also gets the first fixed text. Example: a
     * message at 09:15 today, read at 11:00, yields 09:15.
     */
    public String getFormattedLastContactTime(){
        long current = System.currentTimeMillis();
        if(current-contactLastConversionTime<1000*60*5){
            return "刚刚";
        }
        String format = "MM月dd日";
        if(contactLastConversionTime>DateTimeUtils.getTodayStartTime()){
            format="HH:mm";
        }else if(contactLastConversionTime>DateTimeUtils.getYesterdayStartTime()){
            return "昨天";
        }
        return DateTimeUtils.formatTime(contactLastConversionTime,format);
    }

    /**
     * Gson leaves out a null cid by default, so parseJsonString on this output gives back a null
     * cid again.
     */
    public String getJsonString() {
        Gson gson = new Gson();
        String jsonString = gson.toJson(this);
        return jsonString;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so a null or empty nickname falls back to
     * contactName, which may itself be empty.
     */
    public String getName() {
        String name = "";
        if (!TextUtils.isEmpty(contactNick)) {
            name = contactNick;
        } else {
            name = contactName;
        }
        return name;
    }

    public boolean isStickyAtTop() {
        return contactMarkAsSticky > 0;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setContactAvatar(String contactAvatar) {
        this.contactAvatar = contactAvatar;
    }

    public void setContactDetail(String contactDetail) {
        this.contactDetail = contactDetail;
    }

    public void setContactLastConversionContent(String contactLastConversionContent) {
        this.contactLastConversionContent = contactLastConversionContent;
    }

    public void setContactLastConversionTime(long contactLastConversionTime) {
        this.contactLastConversionTime = contactLastConversionTime;
    }

    public void setContactMarkAsSticky(long contactMarkAsSticky) {
        this.contactMarkAsSticky = contactMarkAsSticky;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNick(String contactNick) {
        this.contactNick = contactNick;
    }

    public void setContactPinyin(String contactPinyin) {
        this.contactPinyin = contactPinyin;
    }

    public void setContactSortLetters(String contactSortLetters) {
        this.contactSortLetters = contactSortLetters;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setContactUid(String contactUid) {
        this.contactUid = contactUid;
    }

    public void setContactUnreadCount(int contactUnreadCount) {
        this.contactUnreadCount = contactUnreadCount;
    }

    public void setContactUpdateTime(long contactUpdateTime) {
        this.contactUpdateTime = contactUpdateTime;
    }
}

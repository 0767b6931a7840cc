/*
 * Image message body whose picture is stored on the business server. It holds the full image URL,
 * the thumbnail URL and the width and height. Gson builds it from JSON, plain accessors read or
 * replace the fields, and it reports body type code 1.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 业务服务器云端图片消息
 */
@Keep
public class MyMessageImgServer extends MyMessageBody {
    /**
     * 图片URL
     */
    protected String imgUrl = "";

    /**
     * 图片宽度
     */
    protected int imgWidth = 0;
    /**
     * 图片高度
     */
    protected int imgHeight = 0;

    /**
     * 图片缩略图URL
     */
    protected String imgThumbnailUrl = "";


    /**
     * Gson matches JSON keys to field names, so a key missing from the JSON leaves that field at
     * its default (empty string or 0). A null or empty json string yields null rather than an
     * object.
     */
    public static MyMessageImgServer parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageImgServer.class);
    }


    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgThumbnailUrl() {
        return imgThumbnailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    @Override
    public int getMsgBodyType() {
        return 1;
    }


    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgThumbnailUrl(String imgThumbnailUrl) {
        this.imgThumbnailUrl = imgThumbnailUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }
}

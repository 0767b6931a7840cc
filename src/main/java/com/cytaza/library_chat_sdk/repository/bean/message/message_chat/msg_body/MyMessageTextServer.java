/*
 * Holds a text message body, type 0, parsed from JSON with Gson. The abstract is the text itself,
 * so a summary changes as soon as setText replaces the text.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/** Text message body (type 0); the text may hold emoji. */
@Keep
public class MyMessageTextServer extends MyMessageBody {
    /**
     * Stays empty when the parsed JSON has no text field, because the field initializer runs
     * before Gson fills fields.
     */
    protected String text = "";

    public static MyMessageTextServer parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageTextServer.class);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getMsgBodyType() {
        return 0;
    }

    @Override
    public String getMsgAbstract() {
        return text;
    }
}

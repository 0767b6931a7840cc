/*
 * Holds a system notice body, type 7, parsed from JSON with Gson. Its abstract is a fixed label,
 * so the notice text, markup included, never appears in a message summary.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/** System notice body (type 7); the text may hold HTML markup. */
@Keep
public class MyMessageSystemServer extends MyMessageBody {
    /**
     * Stays empty when the parsed JSON has no text field, because the field initializer runs
     * before Gson fills fields.
     */
    protected String text = "";

    public static MyMessageSystemServer parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageSystemServer.class);
    }

    public String getText() {
        return text;
    }

    @Override
    public int getMsgBodyType() {
        return 7;
    }

    @Override
    public String getMsgAbstract() {
        return "[系统消息]";
    }
}

/*
 * Parses a local text message body from JSON with Gson; the text, type 0 and abstract all come
 * from its parent.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/** Local text message body. */
@Keep
public class MyMessageText extends MyMessageTextServer {
    public static MyMessageText parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageText.class);
    }
}

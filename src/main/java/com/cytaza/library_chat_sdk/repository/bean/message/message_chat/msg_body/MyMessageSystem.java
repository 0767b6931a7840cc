/*
 * Parses a local system notice body from JSON with Gson; the text, type 7 and abstract all come
 * from its parent.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/** Local system notice body. */
@Keep
public class MyMessageSystem extends MyMessageSystemServer {
    public static MyMessageSystem parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageSystem.class);
    }
}

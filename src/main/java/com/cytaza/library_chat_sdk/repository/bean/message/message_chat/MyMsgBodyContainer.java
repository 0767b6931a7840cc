package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Reads a message's msgBody as raw JSON, to be parsed again by the message's type. */
@Keep
public class MyMsgBodyContainer {
    private JsonElement msgBody;

    public JsonElement getMsgBody() {
        return msgBody;
    }

    /** The msgBody JSON of a message JSON; a body written as a JSON string is returned unquoted. */
    public static String getMsgBodyString(String messageJson) {
        JsonElement body = new Gson().fromJson(messageJson, MyMsgBodyContainer.class).getMsgBody();
        if (body != null && body.isJsonPrimitive()) {
            return body.getAsString();
        }
        return new Gson().toJson(body);
    }
}

/*
 * Gson type adapter that writes a message body as a single JSON string value, the text from its
 * getBodyString, rather than as a nested object.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 消息体适配器
 */
@Keep
public class MyMsgBodyAdapter extends TypeAdapter<MyMessageBody> {
    @Override
    public MyMessageBody read(JsonReader in) throws IOException {
        return null;
    }

    @Override
    public void write(JsonWriter out, MyMessageBody value) throws IOException {
        out.value(value.getBodyString());
    }
}

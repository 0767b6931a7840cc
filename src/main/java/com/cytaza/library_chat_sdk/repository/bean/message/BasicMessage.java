package com.cytaza.library_chat_sdk.repository.bean.message;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * What goes over the socket and comes from messageList: a type (0 = chat message) and its content,
 * kept as raw JSON so the body's own fields survive until it is parsed by its type.
 */
@Keep
public class BasicMessage {
    private int basicMsgType = 0;
    private JsonElement basicMsgContent;

    public static BasicMessage parseJsonString(String json) {
        return new Gson().fromJson(json, BasicMessage.class);
    }

    public int getBasicMsgType() {
        return basicMsgType;
    }

    public void setBasicMsgType(int basicMsgType) {
        this.basicMsgType = basicMsgType;
    }

    public void setBasicMsgContent(MyMsgServer content) {
        this.basicMsgContent = JsonParser.parseString(content.getMessageString());
    }

    public String getBasicMsgContentJsonString() {
        return new Gson().toJson(basicMsgContent);
    }

    public String getMessageString() {
        return new Gson().toJson(this);
    }
}

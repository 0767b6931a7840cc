package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;

/** The transport ChatSdk sends through and hears from (the socket connection). */
public interface MessageChannel {
    void setMessageCallback(MessageCallback callback);

    void setConnectionCallback(ConnectionCallback callback);

    /** Tells the server an incoming message has been stored. */
    void acknowledgeMessage(MyMessage msg);

    /** Who this side sends as. */
    MyMsgUserInfo getSenderInfo(MyMessage message);

    /**
     * @param type 0 = a chat message, json is its MyMsgServer JSON
     * @return false when it could not be sent
     */
    boolean sendMessage(String targetId, int type, String json);

    interface MessageCallback {
        /** Status 1 sent, 2 failed (localId is then the local id), 3 delivered, 4 read. */
        void onMessageStatusChanged(String localId, String serverId, int status);

        /** An incoming message (MyMessage JSON) of the conversation targetId. */
        void onMessageReceived(String targetId, int type, String json);
    }

    interface ConnectionCallback extends ChatSdkCallback {
    }
}

package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

/** A message body of a type above 50, registered with ChatSdk.registerCustomMessageType. */
public interface MyCustomMsgBodyInterface {
    int getMessageType();

    /** The body of this type parsed from its JSON. */
    MyMessageBody parseJson(String json);
}

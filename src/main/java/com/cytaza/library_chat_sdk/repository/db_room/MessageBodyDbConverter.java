/*
 * Turns a message body into its stored string through getBodyString, and back through
 * MyMessage.getMsgBodyByType. @Keep stops code shrinking from removing or renaming the class.
 */
package com.cytaza.library_chat_sdk.repository.db_room;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;

@SuppressWarnings("unused")
@Keep
public class MessageBodyDbConverter {
    public static String         convertToString(MyMessageBody msgBody) { return msgBody.getBodyString();  }

    public static MyMessageBody  revertToMessageBody(String msgBodyStr) { return MyMessage.getMsgBodyByType(msgBodyStr); }
}

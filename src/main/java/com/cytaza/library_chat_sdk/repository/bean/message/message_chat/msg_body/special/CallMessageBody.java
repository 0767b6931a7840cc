/*
 * Message body with the fixed type code 9, read from JSON with Gson. Subclasses that don't
 * override getMsgBodyType, such as VoiceCallBody, report 9 as well.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

public class CallMessageBody extends MyMessageBody {

    @Override
    public int getMsgBodyType() {
        return 9;
    }

    public static CallMessageBody callFromJson(String json) {
        return new Gson().fromJson(json, CallMessageBody.class);
    }
}

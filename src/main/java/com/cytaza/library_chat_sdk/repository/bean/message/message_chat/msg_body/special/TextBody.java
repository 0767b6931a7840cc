/*
 * Plain text body with type code 2, extended by LocationBody. Its text field starts empty, so JSON
 * without a text key leaves it "" instead of null.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

public class TextBody extends MyMessageBody {
    protected String text = "";

    @Override
    public int getMsgBodyType() {
        return 2;
    }

    public static TextBody textFromJson(String json) {
        return new Gson().fromJson(json, TextBody.class);
    }

}

/*
 * Red-packet body that inherits MoneyBody's blessing field and type code 6. It adds a fixed
 * abstract and reports that no thumbnail or attachment work is needed.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

@SuppressWarnings("unused")
public class RedPacketBody extends MoneyBody {
    @Override
    public String getMsgAbstract() {
        return "[红包]";
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }

    /**
     * Processing counts as finished but never as successful. Waiting callers proceed immediately,
     * while a success check sees false.
     */
    @Override
    public boolean isThumbnailProcessFinished(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage msg) {
        return false;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage msg) {
        return false;
    }

    @Override
    public boolean isAttachmentProcessFinished (MyMessage msg) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage msg) {
        return false;
    }

    /**
     * Gson fills inherited fields such as blessing from the JSON as well.
     */
    public static RedPacketBody redPacketFromJson(String json) {
        return new Gson().fromJson(json, RedPacketBody.class);
    }

}

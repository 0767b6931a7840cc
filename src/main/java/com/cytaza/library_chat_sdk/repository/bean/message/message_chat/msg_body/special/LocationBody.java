/*
 * Location message body that reuses TextBody's text field and its type code 2. It supplies its own
 * fixed abstract and declares that it needs neither thumbnail nor attachment processing.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

public class LocationBody extends TextBody {
    @Override
    public String getMsgAbstract() {
        return "[位置]";
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }

    /**
     * Finished is true while success is false. A caller waiting for completion stops at once, yet
     * a success check still reads false.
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

    public static LocationBody locationFromJson(String json) {
        return new Gson().fromJson(json, LocationBody.class);
    }
}

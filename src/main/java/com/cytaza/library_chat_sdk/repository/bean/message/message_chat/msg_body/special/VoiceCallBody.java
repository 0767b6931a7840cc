/*
 * Voice-call body that inherits type code 9 from CallMessageBody and supplies a fixed abstract.
 * Like LocationBody and RedPacketBody, it declares no thumbnail or attachment processing.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

public class VoiceCallBody extends CallMessageBody {
    @Override
    public String getMsgAbstract() {
        return "[语音通话]";
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }

    /**
     * Reports finished with no success, so completion waits end at once while a success check
     * still reads false.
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
     * Gson returns null when given null or empty JSON.
     */
    public static VoiceCallBody voiceCallFromJson(String json) {
        return new Gson().fromJson(json, VoiceCallBody.class);
    }
}

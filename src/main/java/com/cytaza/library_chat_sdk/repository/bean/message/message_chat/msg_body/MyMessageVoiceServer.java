/*
 * Voice message body as stored on the business server: remote URL, size, MD5 and duration, parsed
 * from JSON by Gson. It defines the VOICE_STATUE_* codes that MyMessageVoice uses to track
 * transfer state, and it formats the duration for display. Its own answers say the attachment
 * needs processing but is already finished and not successful, and that no thumbnail is involved.
 * MyMessageVoice overrides the finished and success answers.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

/**
 * 业务服务器云端语音消息体
 */
@Keep
public class MyMessageVoiceServer extends MyMessageBody {
    /**
     * 处理中
     */
    public static final int VOICE_STATUE_PROCESSING = 1;
    /**
     * 处理成功
     */
    public static final int VOICE_STATUE_SUCCEED = 2;
    /**
     * 处理失败
     */
    public static final int VOICE_STATUE_FAILED = 3;
    /**
     * 待处理
     */
    public static final int VOICE_STATUE_PENDING = 0;
    /**
     * 语音链接
     */
    protected String voiceUrl = "";
    /**
     * 语音大小
     */
    protected long voiceSize = 0;
    /**
     * 语音MD5
     */
    protected String voiceMD5 = "";
    /**
     * 语音时长
     */
    protected int voiceDuration = 0;


    public static MyMessageVoiceServer parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageVoiceServer.class);
    }

    @Override
    public int getMsgBodyType() {
        return 4;
    }

    public String getShowDuration() {
        // Splits the duration into whole minutes (′) and leftover seconds (″). For example, 125
        // gives 2′5″, 120 gives 2′ and 45 gives 45″.
        if (voiceDuration >= 60) {
            if (voiceDuration % 60 == 0) {
                return voiceDuration / 60 + "′";
            } else {
                return voiceDuration / 60 + "′" + voiceDuration % 60 + "″";
            }
        } else {
            // A zero or negative duration is shown as 1″, so the display never reads 0″.
            if (voiceDuration <= 0) {
                return 1 + "″";
            }
            return voiceDuration + "″";
        }
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceMD5() {
        return voiceMD5;
    }

    public long getVoiceSize() {
        return voiceSize;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }


    @Override
    public boolean isAttachmentProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage message) {
        return false;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage message) {
        return true;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage message) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage message) {
        return false;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceMD5(String voiceMD5) {
        this.voiceMD5 = voiceMD5;
    }

    public void setVoiceSize(long voiceSize) {
        this.voiceSize = voiceSize;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}

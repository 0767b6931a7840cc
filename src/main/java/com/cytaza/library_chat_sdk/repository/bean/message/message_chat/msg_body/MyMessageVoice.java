/*
 * Voice message body that adds the local side to the server fields: a local file path, a transfer
 * status, a listened flag and a playback callback. doProcessAttachment runs a download (server URL
 * to local file) or an upload (local file to server URL) through MessageHelper. It moves
 * voiceStatus from processing to succeeded or failed, and stores the result path, before relaying
 * the outcome to the caller's callback. The finished and success queries read that status, so they
 * reflect the last transfer. Playback goes to MessageHelper, and saving the listened flag goes to
 * ChatSdk.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Call;

/**
 * 本地语音消息体
 */
@Keep
public class MyMessageVoice extends MyMessageVoiceServer {
    /**
     * Stored and handed out through the getter and setter; this class itself never invokes it.
     */
    private VoicePlayCallback voicePlayCallback;

    /**
     * 语音名称
     */
    protected String voiceName = "";
    /**
     * 本地语音地址
     */
    protected String voiceLocalUrl = "";
    /**
     * 语音状态
     */
    protected int voiceStatus = 0;
    /**
     * 语音是否已经收听
     */
    private boolean voiceListened = false;


    public static MyMessageVoice parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageVoice.class);
    }

    @Override
    public Call doProcessAttachment(final MyMessage message, boolean isDownload, final ProcessCallback callback) {
        // A download fetches from voiceUrl; an upload instead sends the file at voiceLocalUrl,
        // swapped in below.
        String url = voiceUrl;
        // Set before any early return, so isAttachmentProcessFinished reports false while a
        // transfer is running.
        voiceStatus = VOICE_STATUE_PROCESSING;
        if (isDownload) {
            // If a local file already exists, status becomes succeeded and the callback fires at
            // once with code 0 and that path. The method returns null because no request was made.
            if (!TextUtils.isEmpty(voiceLocalUrl) && new File(voiceLocalUrl).exists()) {
                voiceStatus = VOICE_STATUE_SUCCEED;
                callback.onFinish(message, 0, "语音附件已存在", voiceLocalUrl);
                return null;
            }
        } else {
            url = voiceLocalUrl;
        }
        return MessageHelper.getInstance().doProcessDownloadOrUpload(message, url, isDownload, new ProcessCallback() {

            @Override
            public void onProgress(MyMessage progressMessage, float progress, String event) {
                // progress is reported for the message this attachment belongs to
                callback.onProgress(message, progress, event);
            }

            @Override
            public void onFinish(MyMessage message, int retCode, String retDesc, String downloadSavePath) {
                // On code 0 the returned path fills the missing side: a download sets
                // voiceLocalUrl and an upload replaces voiceUrl. Any other code marks the transfer
                // failed. Status is set before the outer callback, so the callback sees the final
                // state.
                if (retCode == 0) {
                    if (isDownload) {
                        voiceLocalUrl = downloadSavePath;
                    } else {
                        voiceUrl = downloadSavePath;
                    }
                    voiceStatus = VOICE_STATUE_SUCCEED;
                } else {
                    voiceStatus = VOICE_STATUE_FAILED;
                }
                callback.onFinish(message, retCode, retDesc, downloadSavePath);
            }
        });
    }

    @Override
    public String getMsgAbstract() {
        return "[语音消息]";

    }

    public String getVoiceLocalUrl() {
        return voiceLocalUrl;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public VoicePlayCallback getVoicePlayCallback() {
        return voicePlayCallback;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }


    @Override
    public boolean isAttachmentProcessFinished(MyMessage message) {
        // Pending (0), succeeded and failed all count as finished; only processing does not.
        return voiceStatus != VOICE_STATUE_PROCESSING;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage message) {
        return voiceStatus == VOICE_STATUE_SUCCEED;
    }

    @Override
    public boolean isCanAutoDownloadAttachment(MyMessage message) {
        return true;
    }

    public boolean isVoiceListened() {
        return voiceListened;
    }


    public void playOrStopVoice(MyMessage message) {
        // Passes the whole message to MessageHelper; this method changes neither the status nor
        // the listened flag.
        MessageHelper.getInstance().doPlayVoice(message);
    }

    public void setVoiceListened(boolean voiceListened) {
        this.voiceListened = voiceListened;
    }

    public void setVoiceListenedAndSave(MyMessage message) {
        // Only incoming messages are marked and saved; for an outgoing message this call does
        // nothing.
        if (message.isMsgIsIncoming()) {
            this.voiceListened = true;
            ChatSdk.getInstance().saveMessage(message);
        }
    }

    public void setVoiceLocalUrl(String voiceLocalUrl) {
        this.voiceLocalUrl = voiceLocalUrl;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoicePlayCallback(VoicePlayCallback voicePlayCallback) {
        this.voicePlayCallback = voicePlayCallback;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public interface VoicePlayCallback {
        void onPlayStarted();

        void onPlayStopped();
    }
}

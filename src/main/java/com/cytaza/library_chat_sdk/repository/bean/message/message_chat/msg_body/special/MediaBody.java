/*
 * Base body for media messages, with type code 5. It holds local and remote paths for the file and
 * its thumbnail, plus status codes for video-thumbnail and voice handling.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

@SuppressWarnings("unused")
public class MediaBody extends MyMessageBody {

    protected String localPath;

    protected String remoteUrl;

    protected String thumbUrl;

    protected String thumbLocalPath;

    /**
     * All four paths start as empty strings, so a body built here, or by Gson from JSON that lacks
     * a field, holds "" rather than null.
     */
    public MediaBody() {
        super();
        localPath = "";
        remoteUrl = "";
        thumbUrl = "";
        thumbLocalPath = "";
    }

    @Override
    public int getMsgBodyType() {
        return 5;
    }

    /**
     * The video-thumbnail and voice status sets both run 0 to 3 in the same order: pending, in
     * progress, succeeded, failed.
     */
    public static final int VIDEO_THUMB_STATUE_PENDING      = 0;
    public static final int VIDEO_THUMB_STATUE_DOWNLOADING  = 1;
    public static final int VIDEO_THUMB_STATUE_SUCCEED      = 2;
    public static final int VIDEO_THUMB_STATUE_FAILED       = 3;


    public static final int VOICE_STATUE_PENDING = 0;
    public static final int VOICE_STATUE_PROCESSING = 1;
    public static final int VOICE_STATUE_SUCCEED = 2;
    public static final int VOICE_STATUE_FAILED  = 3;

    public static MediaBody mediaFromJson(String json) {
        return new Gson().fromJson(json, MediaBody.class);
    }

}

/*
 * Video body that extends MediaBody, so it keeps type code 5 and the thumbnail fields. It adds a
 * video path and URL that start empty, plus a fixed abstract.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.google.gson.Gson;

public class VideoBody extends MediaBody {
    protected String videoPath;
    protected String videoUrl;

    public VideoBody() {
        super();
        videoPath = "";
        videoUrl = "";
    }

    @Override
    public String getMsgAbstract() {
        return "[视频]";
    }

    public static VideoBody videoFromJson(String json) {
        return new Gson().fromJson(json, VideoBody.class);
    }

}

/*
 * Base for every message body. It carries a numeric type plus default hooks for attachment and
 * thumbnail transfer, which subclasses override. The defaults describe a body with nothing to
 * transfer, and the two process methods report failure through the callback at once. getBodyString
 * stamps the subclass's type into the JSON so the body can be dispatched on that type when it is
 * read back.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.Serializable;

import retrofit2.Call;

/*
消息体基类，不同类型的消息体继承此类并实现各自的字段与附件处理。
*/

@Keep
public class MyMessageBody implements Serializable {
    //-1：未知消息，0：文本，1:图片，2：位置，3：文件，4：语音，5：视频
    protected int msgType = -1;

    /**
     * Fills only the base fields. Gson ignores any subclass fields in the JSON, so typed bodies
     * need their subclass's own parser.
     */
    public static MyMessageBody parseJsonString(String jsonStr) {
        return new Gson().fromJson(jsonStr, MyMessageBody.class);
    }

    /**
     * Subclasses treat resultCode 0 as success. They pass the saved local path or the uploaded URL
     * as resultUrl.
     */
    public interface ProcessCallback {
        void onProgress(MyMessage message, float progress, String desc);

        void onFinish(MyMessage message, int resultCode, String resultDesc, String resultUrl);
    }

    /**
     * @descrip 处理消息的附件内容(比如下载/上传) 默认实现失败
     * 用于比如：图片的上传，语音消息的下载，图片消息的下载 等。其本质和 doProcessThumbnail相同。
     */
    public Call doProcessAttachment(MyMessage myMsg, boolean isDownload, MyMessageBody.ProcessCallback callback) {
        // Reports progress 0 and then a finish with code 1, both before returning. It returns null
        // because no request is started, so callers must accept a null Call.
        callback.onProgress(myMsg, 0, "失败");
        callback.onFinish(myMsg, 1, "请重写 doProcessAttachment 方法！", "");
        return null;
    }

    /**
     * @descrip 用于在发送/下载的时候，处理消息的缩略图的上传下载。
     * 默认实现失败
     */
    public Call doProcessThumbnail(MyMessage myMsg, boolean isDownload, MyMessageBody.ProcessCallback callback) {
        // Fails in the same immediate way as doProcessAttachment, with its own message.
        callback.onProgress(myMsg, 0, "失败");
        callback.onFinish(myMsg, 1, "请重写 doProcessThumbnail 方法！", "");
        return null;
    }

    /**
     * Copies getMsgBodyType into the field before serialising. Without this, a subclass that only
     * overrides getMsgBodyType would write the field's default of -1; MyMessageFileServer writes
     * 3.
     */
    public String getBodyString() {
        //将类型序列化的时候写进去，方便反序列化的时候去用。
        this.msgType = getMsgBodyType();
        return new Gson().toJson(this);
    }

    public String getMsgAbstract() {
        return "[未知消息，请更新您的客户端]";
    }

    /**
     * @return 消息体类型（对应msgType)：-1：未知消息，0：文本，1:图片，2：位置，3：文件，4：语音，5：视频)
     */
    public int getMsgBodyType() {
        return msgType;
    }

    /**
     * @descrip 用于检查是否需要处理附件(比如图片，音频，视频等附件)，默认不需要
     */
    public boolean isNeedProcessAttachment(MyMessage message) {
        // By default nothing needs processing, "finished" returns true and "success" returns
        // false. Subclasses that transfer data override these hooks.
        return false;
    }

    /**
     * @descrip 检查附件是否处理结束。默认结束
     *
     * @return Is Attachment Finished ?
     */
    public boolean isAttachmentProcessFinished(MyMessage message) {
        return true;
    }

    /**
     * @descrip 检查附件处理结果是否成功。默认失败
     *
     * @return Is Attachment processing Successful?
     */
    public boolean isAttachmentProcessSuccess(MyMessage message) {
        return false;
    }

    /**
     * @descrip 用于检查是否需要处理缩略图信息，默认实现不需要
     */
    public boolean isNeedProcessThumbnail(MyMessage message) {
        return false;
    }

    /**
     * @descrip 检查缩略图是否处理结束。默认结束
     *
     * @return Is thumbnail Finished ?
     */
    public boolean isThumbnailProcessFinished(MyMessage message) {
        return true;
    }

    /**
     * @descrip 检查缩略图处理结果是否成功。默认失败
     *
     * @return Is thumbnail Successful?
     */
    public boolean isThumbnailProcessSuccess(MyMessage message) {
        return false;
    }

    /**
     * @descrip 附件是否可以自动下载。默认不可以
     */
    public boolean isCanAutoDownloadAttachment(MyMessage msg) {
        return false;
    }
}

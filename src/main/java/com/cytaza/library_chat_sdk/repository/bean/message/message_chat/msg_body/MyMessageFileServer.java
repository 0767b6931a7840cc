/*
 * Describes a file as stored on the server: URL, size and MD5. Its body type is fixed to 3
 * whatever the stored field holds. The attachment and thumbnail checks return fixed answers
 * instead of reading a status field, and doProcessAttachment is inherited from MyMessageBody.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.google.gson.Gson;

@Keep
public class MyMessageFileServer extends MyMessageBody {

    //文件服务器路径
    protected String fileUrl = "";
    //文件大小
    protected long fileSize = 0;
    //md5
    protected String fileMD5 = "";

    public static MyMessageFileServer parseJsonString(String jsonStr) {
        return new Gson().fromJson(jsonStr, MyMessageFileServer.class);
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public int getMsgBodyType() {
        // Returns the constant instead of the msgType field, so getBodyString writes 3 for this
        // class and its subclasses.
        return MyMsgServer.MSG_TYPE_FILE;
    }

    /**
     * 文件消息需要处理附件
     */
    @Override
    public boolean isNeedProcessAttachment(MyMessage msg) {
        // The answers are constants: processing is requested, the attachment always reads as
        // finished and never as successful, and no thumbnail is involved.
        return true;
    }

    /**
     * 检查附件是否处理结束
     *
     * @return Is Attachment Finished ?
     */
    @Override
    public boolean isAttachmentProcessFinished(MyMessage msg) {
        return true;
    }

    /**
     * 检查附件处理结果是否成功
     *
     * @return Is Attachment processing Successful?
     */
    @Override
    public boolean isAttachmentProcessSuccess(MyMessage msg) {
        return false;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage msg) {
        return false;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    //文件状态
    public static final int FILE_STATUE_PENDING = 0;       //文件状态-等待发送
    /**
     * MyMessageFile's fileStatus defaults to 0, the same value as FILE_STATUE_PENDING.
     */
    public static final int FILE_STATUE_PROCESSING = 1;    //文件状态-上传中
    public static final int FILE_STATUE_SUCCEED = 2;       //文件状态-上传成功
    public static final int FILE_STATUE_FAILED = 3;        //文件状态-上传失败
}

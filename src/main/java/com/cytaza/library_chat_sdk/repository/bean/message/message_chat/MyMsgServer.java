/*
 * Holds one chat message as exchanged with the server: chat kind, sender and receiver, type,
 * delivery status, time, server and local IDs, and a typed body. parseJsonString reads the
 * envelope with Gson, then reads the raw body again and hands it to getMsgBodyByType.
 * getMsgBodyByType picks a body class by msgType, and asks ChatSdk first for custom types above
 * 50. The body class depends on msgType, so the type must be set before setMsgBodyByType runs. The
 * remaining helpers turn msgTime and msgStatus into display labels.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.util.DateTimeUtils;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFileServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystemServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageTextServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoiceServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.CallMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.MediaBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.MoneyBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.TextBody;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

@Keep
public class MyMsgServer {
    // 消息状态常量:
    public static final int MSG_STATUS_SENDING = 0;     //消息状态-发送中
    public static final int MSG_STATUS_SENT = 1;        //消息状态-已发送
    public static final int MSG_STATUS_FAILED = 2;      //消息状态-发送失败
    public static final int MSG_STATUS_DELIVERED = 3;   //消息状态-已送达
    public static final int MSG_STATUS_READ = 4;        //消息状态-已读

    // 消息类型常量
    public static final int MSG_TYPE_UNKNOWN = -1;      //消息类型-未知消息
    public static final int MSG_TYPE_TEXT = 0;          //消息类型-文本
    public static final int MSG_TYPE_IMG = 1;           //消息类型-图片
    public static final int MSG_TYPE_LOC = 2;           //消息类型-位置信息
    public static final int MSG_TYPE_FILE = 3;          //消息类型-文件
    public static final int MSG_TYPE_VOICE = 4;         //消息类型-语音
    public static final int MSG_TYPE_VIDEO = 5;         //消息类型-视频
    public static final int MSG_TYPE_MONEY = 6;         //消息类型-红包转账
    public static final int MSG_TYPE_SYSTEM = 7;        //消息类型-系统消息
    public static final int MSG_TYPE_CALL = 9;          //消息类型-通话消息
    public static final int MSG_TYPE_CUSTOM = 50;       //消息类型-自定义消息（大于此值为自定义消息）


    // 消息阅读状态常量
    public static final int MSG_READ_BY_ME_UNREAD = 0;  //消息阅读状态-未读
    public static final int MSG_READ_BY_ME_READ = 1;    //消息阅读状态-已读

    // 消息聊天类型定义
    public static final int MSG_CHAT_TYPE_SERVICE = 0;  //消息聊天类型-客服
    public static final int MSG_CHAT_TYPE_SINGLE = 1;   //消息聊天类型-单聊
    public static final int MSG_CHAT_TYPE_GROUP = 2;    //消息聊天类型-群聊
    public static final int MSG_CHAT_TYPE_ROOM = 3;     //消息聊天类型-房间


    /**
     * Holds one of the MSG_CHAT_TYPE_* values. The default 0 means a customer-service chat until a
     * parsed or set value replaces it.
     */
    protected int msgChatType = 0;  //消息聊天类型（客服/单聊/群聊/房间）

    //消息的接收者的信息
    protected MyMsgUserInfo receiver;
    //消息的发送者的信息
    protected MyMsgUserInfo sender;

    //消息类型
    protected int msgType = MSG_TYPE_UNKNOWN;

    //消息状态
    protected int msgStatus = MSG_STATUS_SENDING;

    //消息时间
    protected long msgTime = 0;

    //消息服务器ID
    protected String msgServerID = "";

    /**
     * Empty until setMsgLocalId assigns it. It is kept apart from msgServerID, which only
     * setMsgServerID or parsing fills.
     */
    protected String msgLocalId = "";   //消息本地ID

    //消息本体，根据类型解析
    protected MyMessageBody msgBody;

    /**
     * @param jsonMsgBody 消息本体的json
     * @param msgType     消息类型常量
     * @return 消息本体实例
     * @descrip 自定义消息类型先交给 ChatSdk 解析，其余按类型解析。
     */
    public static MyMessageBody getMsgBodyByType(String jsonMsgBody, int msgType) {
        // Only types strictly above 50 count as custom, the same test isCustomMessage uses. Type
        // 50 itself and unlisted values such as 8 fall through to the switch default.
        if (msgType > MSG_TYPE_CUSTOM) {
            //返回自定义消息类对象实例
            MyMessageBody repo = ChatSdk.parseCustomMsgBody(jsonMsgBody, msgType);
            // If ChatSdk returns null, the type goes on to the switch, where any value above 50
            // ends in the default case.
            if (repo != null) return repo;
        }

        switch (msgType) {
            case MSG_TYPE_TEXT:
                return MyMessageTextServer.parseJsonString(jsonMsgBody);

            case MSG_TYPE_IMG:
                return MyMessageImgServer.parseJsonString(jsonMsgBody);

            // Location bodies are parsed with the text body parser, not a class of their own.
            case MSG_TYPE_LOC:
                return TextBody.textFromJson(jsonMsgBody);

            case MSG_TYPE_FILE:
                return MyMessageFileServer.parseJsonString(jsonMsgBody);

            case MSG_TYPE_VOICE:
                return MyMessageVoiceServer.parseJsonString(jsonMsgBody);

            case MSG_TYPE_VIDEO:
                return MediaBody.mediaFromJson(jsonMsgBody);

            case MSG_TYPE_MONEY:
                return MoneyBody.moneyFromJson(jsonMsgBody);

            case MSG_TYPE_SYSTEM:
                return MyMessageSystemServer.parseJsonString(jsonMsgBody);
            case MSG_TYPE_CALL:
                return CallMessageBody.callFromJson(jsonMsgBody);
            // Any type without a case, including a custom type ChatSdk could not parse, gets an
            // empty MyMessageUnknown, so unknown types still yield a body object.
            default:  //未知消息
                return new MyMessageUnknown();
        }
    }

    /**
     * 从Json解析消息
     *
     * @param jsonStr Json字符串
     */
    public static MyMsgServer parseJsonString(String jsonStr) {
        // Gson runs twice over the same string. This pass fills the envelope, msgType included.
        // The next lines read the raw body, serialise it back to JSON and dispatch it on that
        // msgType, so the body ends up as its concrete class (MyMessageImgServer for type 1) and
        // replaces whatever this pass put in msgBody.
        MyMsgServer mMessage = new Gson().fromJson(jsonStr, MyMsgServer.class);

        // 取出原始的消息本体
        MyMsgBodyContainer msgBodyContainer = new Gson().fromJson(jsonStr, MyMsgBodyContainer.class);


        //再用msgBodyContainer.getMsgBody()去转成实体
        mMessage.setMsgBodyByType(new Gson().toJson(msgBodyContainer.getMsgBody()));

        return mMessage;
    }

    public String getMessageString() {
        // Serialises the message with Gson from its current field values, body included.
        return new Gson().toJson(this);
    }

    public MyMessageBody getMsgBody() {
        return msgBody;
    }

    public MyMsgUserInfo getMsgFrom() {
        return sender;
    }

    /**
     * Returns the same sender field as getMsgFrom.
     */
    @Deprecated
    public MyMsgUserInfo getSender() {
        return sender;
    }

    /**
     * Returns "" instead of null when no sender is set.
     */
    public String getMsgFromUid() {
        if (sender != null) {
            return sender.getAccountId();
        }
        return "";
    }

    /**
     * 获取Message的本地ID
     *
     * @return Message的ID
     */
    public String getMsgLocalId() {
        return msgLocalId;
    }

    /**
     * 获取服务器的真实Message的id.
     *
     * @return Messageid 服务器返回的的真实Message的id.
     */
    public String getMsgServerID() {
        return msgServerID;
    }

    /**
     * 获取消息的状态
     *
     * @return 消息的状态 ，消息的状态  发送中-0  已发送-1  发送失败-2 已送达-3 已读-4
     */
    public int getMsgStatus() {
        return msgStatus;
    }

    /**
     * 获取消息发送时间（或同步时间）
     *
     * @return 服务器返回的消息发送时间的时间戳，单位是毫秒.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public MyMsgUserInfo getMsgTo() {
        return receiver;
    }

    @Deprecated
    public MyMsgUserInfo getReceiver() {
        return receiver;
    }

    /**
     * Same empty-string fallback as getMsgFromUid, applied to the receiver.
     */
    public String getMsgToUid() {
        if (receiver != null) {
            return receiver.getAccountId();
        }
        return "";
    }

    public int getMsgChatType() {
        return msgChatType;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    public int getMsgType() {
        return msgType;
    }

    /**
     * 是否是自定义消息
     */
    public boolean isCustomMessage() {
        // A strict greater-than, so type 50 is not custom. This matches the test getMsgBodyByType
        // uses before asking ChatSdk.
        return msgType > MSG_TYPE_CUSTOM;
    }

    public boolean isSingleChatMessage() {
        return msgChatType == MyMsgServer.MSG_CHAT_TYPE_SINGLE;
    }

    public void setMsgBody(MyMessageBody msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgBodyByType(String jsonMsgBody) {
        // Reads this.msgType, so setMsgType must be called first. With the default of -1 the body
        // becomes MyMessageUnknown.
        this.msgBody = getMsgBodyByType(jsonMsgBody, this.msgType);
    }

    public void setMsgChatType(int msgChatType) {
        this.msgChatType = msgChatType;
    }

    public void setMsgFrom(MyMsgUserInfo sender) {
        this.sender = sender;
    }

    @Deprecated
    public void setSender(MyMsgUserInfo sender) {
        this.sender = sender;
    }

    public void setMsgFromUid(String accountId) {
        // A missing sender is created on demand so the ID can always be stored.
        if (this.sender == null) this.sender = new MyMsgUserInfo();
        // When the account changes, name and avatar are blanked so the new ID is not shown with
        // the old profile. Setting the same ID keeps them.
        if (!this.sender.getAccountId().equals(accountId)) {
            this.sender.setAvatar("");
            this.sender.setName("");
        }
        this.sender.setAccountId(accountId);
    }

    /**
     * 设置Message的本地ID
     *
     * @param msgLocalId Message的id
     */
    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    /**
     * 设置Message真实的id（服务器返回）
     *
     * @param msgServerID Message的id
     */
    public void setMsgServerID(String msgServerID) {
        this.msgServerID = msgServerID;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    /**
     * 设置消息发送时间（或同步时间）
     *
     * @param msgTime 时间
     */
    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgTo(MyMsgUserInfo receiver) {
        this.receiver = receiver;
    }

    @Deprecated
    public void setReceiver(MyMsgUserInfo receiver) {
        this.receiver = receiver;
    }

    public void setMsgToUid(String accountId) {
        // Same rule as setMsgFromUid, applied to the receiver.
        if (this.receiver == null) this.receiver = new MyMsgUserInfo();
        if (!this.receiver.getAccountId().equals(accountId)) {
            this.receiver.setName("");
            this.receiver.setAvatar("");
        }
        this.receiver.setAccountId(accountId);
    }

    /**
     * 设置消息类型
     *
     * @param msgType 消息类型
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgShowTime() {
        // Today shows only hour and minute, for example "14:05". Yesterday adds the 昨天 prefix, for
        // example "昨天 09:30". Anything older shows month and day with no year. DateFormat.format
        // accepts the long because it treats a Number as epoch milliseconds.
        if (DateTimeUtils.isToday(msgTime)) { //今天
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(msgTime);
        } else if (DateTimeUtils.isYesterday(msgTime)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(msgTime);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(msgTime);
    }

    public String getMsgStatusDescString() {
        // Starts as 发送中, so MSG_STATUS_SENDING and any value without a case both report sending.
        String retStr = "发送中";
        switch (msgStatus) {
            case MSG_STATUS_FAILED:
                retStr = "发送失败";
                break;
            case MSG_STATUS_SENT:
                retStr = "已发送";
                break;
            case MSG_STATUS_DELIVERED:
                retStr = "已送达";
                break;
            case MSG_STATUS_READ:
                retStr = "已读";
                break;
        }
        return retStr;
    }

    public String getMsgStatusDescStringReadOrNot() {
        // SENT and DELIVERED both read 未读 and READ reads 已读. SENDING, FAILED and unknown values
        // return an empty string.
        String retStr = "";
        switch (msgStatus) {
            case MSG_STATUS_SENT:
                retStr = "未读";
                break;
            case MSG_STATUS_DELIVERED:
                retStr = "未读";
                break;
            case MSG_STATUS_READ:
                retStr = "已读";
                break;
        }
        return retStr;
    }
}

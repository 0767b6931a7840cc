/*
 * Chat message entity built on MyMsgServer, adding local state such as the database id and
 * incoming and read flags, and typed message bodies. Parsing reads the top-level fields with plain
 * Gson, then rebuilds the body from its raw JSON, using msgType to choose the concrete
 * MyMessageBody class. Types above 50 go first to the SDK's custom-body parser and fall back to
 * the built-in cases. Cloning and conversion to a server message both reuse this JSON round trip,
 * and the status helpers compare inherited msgStatus and msgChatType fields to constants.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFile;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMsgBodyAdapter;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.LocationBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.RedPacketBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.VideoBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.VoiceCallBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

// 消息实体
@Keep
public class MyMessage extends MyMsgServer {

    // 构造方法
    public MyMessage(){ }

    // 构造方法，指定消息类型和会话类型
    public MyMessage(int msgType, int msgChatType) {
        // Setting msgType here matters, because it later picks the body class in setMsgBodyByType.
        this.msgType = msgType;
        this.msgChatType = msgChatType;
    }

    /**
     * A boxed Long so null can mean the message has not been stored in the database yet.
     */
    private Long msgDbId;

    public Long getMsgDbId() {
        return msgDbId;
    }

    public void setMsgDbId(Long msgDbId) {
        this.msgDbId = msgDbId;
    }

    // 消息列表中显示的联系人
    public MyMsgUserInfo getMsgShowContactInMsgList() {
        // Always the sender, even for messages this user sent.
        return getMsgFrom();
    }

    // 复制一条消息，并清空数据库ID、服务器消息ID和本地消息ID

    public static MyMessage cloneMessage(MyMessage thisMsg) {
        // Copies by serializing and reparsing, so the clone gets fresh body objects; its ids are
        // then cleared so it is stored and sent as a new message.
        String je = thisMsg.getJsonString();
        MyMessage copyMsg = parseJsonString(je);
        copyMsg.setMsgDbId(null); // 要存储到数据库的消息，DB ID为空
        copyMsg.setMsgServerID("");
        copyMsg.setMsgLocalId("");
        return copyMsg;
    }

    public MyMessage cloneMessage() {
        return cloneMessage(this);
    }


    // 将正常的消息转化为服务器上的消息
    public MyMsgServer convertToServerMessage() {
        // Gson skips JSON properties with no matching field, so fields found only in MyMessage
        // drop out of the server copy.
        return MyMsgServer.parseJsonString(getMessageString());
    }

    // 注册了消息体适配器的Gson对象
    private static Gson gson = null;
    /**
     * Built once on first call with the body adapter registered, so fields declared as
     * MyMessageBody go through MyMsgBodyAdapter.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(MyMessageBody.class, new MyMsgBodyAdapter());
            gson = gb.create();
        }
        return gson;
    }


// 静态构造方法

    public static MyMessage parseJsonString(String messageString) {
       // An empty string makes Gson return null, so the next line throws NullPointerException. The
       // body parsed here is replaced next with one typed from msgType.
       MyMessage msg = new Gson().fromJson(messageString, MyMessage.class);
       msg.setMsgBodyByType(MyMsgBodyContainer.getMsgBodyString(messageString));
       return msg;
    }


    public static MyMessageBody getMsgBodyByType(String messageBodyString) {
        // Parses the body twice: first generically to read its own body type, then into the
        // concrete class for that type.
        MyMessageBody bodyOnly = MyMessageBody.parseJsonString(messageBodyString);
        int u = bodyOnly.getMsgBodyType();
        return getMsgBodyByType(messageBodyString, u);
    }

    public static MyMessageBody getMsgBodyByType(String messageBodyString, int type) {
        // Example: type 51 goes to the custom parser first; if that returns null, the switch has
        // no case 51 and an unknown body is returned.
        if (type > 50) {
            // 这是自定义消息，那么使用自定义消息的创建消息方法
            MyMessageBody body = ChatSdk.parseCustomMsgBody(messageBodyString, type);
            if (body != null) {
                // 如果自定义消息创建成功，那么返回消息，否则就继续使用默认消息实体
                return body;
            }
        }
        // Type 8 and any other unlisted value reach the default case.
        switch (type) {
            case 0: {
                return MyMessageText.parseJsonString(messageBodyString);
            }
            case 1: {
                return MyMessageImg.parseJsonString(messageBodyString);
            }
            case 2: {
                return LocationBody.locationFromJson(messageBodyString);
            }
            case 3: {
                return MyMessageFile.parseJsonString(messageBodyString);
            }
            case 4: {
                return MyMessageVoice.parseJsonString(messageBodyString);
            }
            case 5: {
                return VideoBody.videoFromJson(messageBodyString);
            }
            case 6: {
                return RedPacketBody.redPacketFromJson(messageBodyString);
            }
            case 7: {
                return MyMessageSystem.parseJsonString(messageBodyString);
            }
            case 9: {
                return VoiceCallBody.voiceCallFromJson(messageBodyString);
            }

            // The unknown body is created empty; the raw body string is not kept.
            default:
                // 不认识的类型
                return new MyMessageUnknown();
        }
    }


    // 实例方法


    // 获取消息的String串
    public String getJsonString() {
        return getMessageString();
    }

    @Override
    public void setMsgBodyByType(String msgBodyString) {
         // Uses the message's own msgType, not the type stored inside the body as the one-argument
         // overload does.
         msgBody = getMsgBodyByType(msgBodyString, msgType);
    }
    // 返回消息的JSON串
    @Override
    public String getMessageString() {
        try {
            // An empty body only logs a stack trace; serialization still goes ahead, and a null
            // body's exception is caught the same way.
            if (TextUtils.isEmpty(getMsgBody().getBodyString())) {
                throw new Exception("消息body为空！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       return new Gson().toJson(this);
    }

    @Override
    public boolean isCustomMessage() {
        // Uses the same threshold of 50 that routes bodies to the custom parser.
        return msgType > 50;
    }

    // 是否需要处理附件
    public boolean isNeedProcessAttachment() {
        // The body decides, receiving the whole message so it can inspect message-level state.
        return msgBody.isNeedProcessAttachment(this);
    }

    // 是否需要处理缩略图
    public boolean isNeedProcessThumbnail() {
        return msgBody.isNeedProcessThumbnail(this);
    }

    // 是否可以自动下载附件
    public boolean isCanAutoDownloadAttachment() {
        return msgBody.isCanAutoDownloadAttachment(this);
    }

    // 是否是单聊消息
    public boolean isSingleChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_SINGLE;
    }
    // 是否是群聊消息
    public boolean isGroupChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_GROUP;
    }

    public boolean isChatRoomChatMsg() {
        return msgChatType == MSG_CHAT_TYPE_ROOM;
    }

    // 是否是远程未读的
    public boolean isRemoteUnread() {
       // Sent or delivered counts as not yet read by the recipient; read and failed messages do
       // not.
       return msgStatus == MSG_STATUS_DELIVERED || msgStatus == MSG_STATUS_SENT;
    }
    // 是否是推送成功的
    public boolean isDelivered() {
        return msgStatus == MSG_STATUS_DELIVERED;
    }
    // 是否是推送失败
    public boolean isSendFailed() {
        return msgStatus == MSG_STATUS_FAILED;
    }
    // 是否被接收方已阅读
    public boolean isReadByTarget() {
        return msgStatus == MSG_STATUS_READ;
    }


    protected boolean msgIsIncoming = false;
    private boolean msgRead = false;
    private boolean msgResponseRead = false;
    private boolean msgResponseReceived=false;

    // 消息状态标识
    public boolean isMsgIsIncoming() {
        return msgIsIncoming;
    }

    public void setMsgIsIncoming(boolean msgIsIncoming) {
        this.msgIsIncoming = msgIsIncoming;
    }

    public boolean isMsgRead() {
        return msgRead;
    }

    public void setMsgRead(boolean msgRead) {
        this.msgRead = msgRead;
    }

    public boolean isMsgResponseRead() {
        return msgResponseRead;
    }

    public void setMsgResponseRead(boolean msgResponseRead) {
        this.msgResponseRead = msgResponseRead;
    }

    public boolean isMsgResponseReceived() {
        return msgResponseReceived;
    }

    public void setMsgResponseReceived(boolean msgResponseReceived) {
        this.msgResponseReceived = msgResponseReceived;
    }

    /**
     * Example: an incoming single-chat message from user A returns A's id, an incoming group
     * message returns its recipient id, and any message this user sent returns its recipient id.
     */
    public String getTargetUid(){
        // 自己发送的消息取接收方id；收到的单聊消息取发送方id，收到的其他消息取接收方id
        String amid;
        if (!isMsgIsIncoming()) {
            //自身发送消息，取接收方id
            amid = getMsgToUid();
        }else {
            if (getMsgChatType()== MSG_CHAT_TYPE_SINGLE){
                //单聊，取from
                amid = getMsgFromUid();
            }else {
                //群聊
                amid = getMsgToUid();
            }
        }
        return amid;
    }
}

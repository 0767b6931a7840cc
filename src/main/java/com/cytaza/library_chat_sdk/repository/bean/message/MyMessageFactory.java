/*
 * Builds outgoing chat messages: each static method creates a MyMessage with a fixed integer type
 * code and 0 as the second constructor argument, then attaches a new body object of the matching
 * class. The pairs used here are 0 text, 1 image, 2 location, 3 file, 4 voice, 5 video, 6
 * red-packet body, 7 system, 9 voice call and -1 unknown. buildCustomMessage instead takes the
 * code from the body instance and falls back to buildUnknownMessage on any failure.
 */
package com.cytaza.library_chat_sdk.repository.bean.message;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFile;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.VoiceCallBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.LocationBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.RedPacketBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special.VideoBody;

@Keep
public class MyMessageFactory {
    public static MyMessage buildCallMessage() {
        // Code 9 falls outside the 0 to 7 range used by the remaining typed builders in this
        // class.
        MyMessage myMessage = new MyMessage(9, 0);
        MyMessageBody msgBody = new VoiceCallBody();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    /**
     * Instantiates bodyClass with Class.newInstance, so the class needs an accessible no-argument
     * constructor and must also extend MyMessageBody for the cast to succeed. A null class, a
     * throwing constructor or a failed cast is caught, printed with printStackTrace and turned
     * into a type -1 message rather than an exception. The type code comes from getMessageType on
     * the new instance and is not checked against the codes of the built-in builders.
     */
    public static MyMessage buildCustomMessage(Class<? extends MyCustomMsgBodyInterface> bodyClass) {
        try {
            MyCustomMsgBodyInterface bodyInterface = bodyClass.newInstance();
            int msgType = bodyInterface.getMessageType();
            MyMessageBody myMessageBody = (MyMessageBody) bodyInterface;
            MyMessage myMessage = new MyMessage(msgType, 0);
            myMessage.setMsgBody(myMessageBody);
            return myMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return buildUnknownMessage();
        }
    }

    public static MyMessage buildFileMessage() {
        MyMessage myMessage = new MyMessage(3, 0);
        MyMessageBody msgBody = new MyMessageFile();// 文件类型
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildImageMessage() {
        MyMessage myMessage = new MyMessage(1, 0);
        MyMessageBody msgBody = new MyMessageImg();//图片类型
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildLocMessage() {
        MyMessage myMessage = new MyMessage(2, 0);
        MyMessageBody msgBody = new LocationBody();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildMoneyMessage() {
        MyMessage myMessage = new MyMessage(6, 0);
        MyMessageBody msgBody = new RedPacketBody();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildSystemMessage() {
        MyMessage myMessage = new MyMessage(7, 0);
        MyMessageBody msgBody = new MyMessageSystem();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildTextMessage() {
        MyMessage myMessage = new MyMessage(0, 0);
        MyMessageBody msgBody = new MyMessageText();//文本类型
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    /**
     * Also the fallback result of buildCustomMessage, so a failed custom build and a deliberate
     * unknown message both carry type -1.
     */
    public static MyMessage buildUnknownMessage() {
        MyMessage myMessage = new MyMessage(-1, 0);
        MyMessageBody msgBody = new MyMessageUnknown();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildVideoMessage() {
        MyMessage myMessage = new MyMessage(5, 0);
        MyMessageBody msgBody = new VideoBody();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }

    public static MyMessage buildVoiceMessage() {
        MyMessage myMessage = new MyMessage(4, 0);
        MyMessageBody msgBody = new MyMessageVoice();
        myMessage.setMsgBody(msgBody);
        return myMessage;
    }
}

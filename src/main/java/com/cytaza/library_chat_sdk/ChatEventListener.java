package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

/** Message events of ChatSdk. They arrive on the main thread. */
public interface ChatEventListener {
    void onMessageSaved(MyMessage message);

    /** An outgoing message's status changed (sent, failed, delivered, read). */
    void onSendStatusChanged(MyMessage message, int msgSendStatus, String errMsg);

    void onReceiveStatusChanged(MyMessage message, int msgSendStatus, String errMsg);

    void onMessageSending(MyMessage message);

    void onUploadProgress(MyMessage message, float percent, String infoMsg);

    /** A new incoming message was stored. */
    void onMessageArrived(MyMessage message);

    void onMessageSent(MyMessage message);

    void onMessageUpdated(MyMessage message);

    void onMessageCleared(MyMessage message);

    void onMessageRecalled(MyMessage message);

    void onFileError(MyMessage message, int fileType, String errMsg);

    void onMessageRead(MyMessage message);

    void onContactUpdated(String targetID, MyContact contact);

    void onMessageDeleted(MyMessage message);

    void onDownloadProgress(MyMessage message, float percent, String infoMsg);
}

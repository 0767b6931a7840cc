package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;

import java.util.List;

/** The chat's server side of contacts and history (the api/im/user calls). Results arrive later. */
public interface ContactRepository {
    void getContactInfo(String contactUid, ContactInfoCallback callback);

    /** Removes the conversation with contactUid on the server (delContact). */
    void checkContactExists(String contactUid, ContactExistCallback callback);

    /** One page of the conversation's history before limitTime (0 = newest). */
    void getMessages(int localStatus, String contactUid, long limitTime, int length, MessagesCallback callback);

    /** Marks the conversation's messages up to msgTime as read on the server (readMessages). */
    void checkMessageExists(String contactUid, long msgTime, StatusCallback callback);

    void getRecentContacts(RecentContactsCallback callback);

    interface ContactInfoCallback {
        /** contact is null when there is none. */
        void onResult(String contactUid, MyContact contact);
    }

    interface ContactExistCallback {
        void onResult(boolean success, String contactUid);
    }

    interface MessagesCallback {
        /** messages is null when the call failed. */
        void onMessages(List<MyMsgServer> messages);
    }

    interface StatusCallback {
        void onResult(boolean success, String id);
    }

    interface RecentContactsCallback {
        /** contacts is null when the call failed. */
        void onContacts(List<MyContact> contacts);
    }
}

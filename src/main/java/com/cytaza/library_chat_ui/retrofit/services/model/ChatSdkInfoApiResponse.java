package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

import java.util.List;

/** Answer of the api/im/user calls; each call fills the field it is about. */
@Keep
public class ChatSdkInfoApiResponse {
    private Contact contact;
    private List<String> messages;
    private List<RecentContact> contacts;

    public Contact getContact() {
        return contact;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<RecentContact> getContacts() {
        return contacts;
    }
}

package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

/** One conversation of contactList: the other side, its unread count, its last message (BasicMessage JSON). */
@Keep
public class RecentContact {
    private Contact contact;
    private int unReadCount;
    private String lastMessage;

    public Contact getContact() {
        return contact;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}

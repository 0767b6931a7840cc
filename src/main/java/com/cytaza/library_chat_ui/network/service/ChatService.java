package com.cytaza.library_chat_ui.network.service;

import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;

import n.b0.e_2;
import n.b0.q;
import n.d_2;

/**
 * Obtained through ChatApiClient.getChatService(). Every method shares the ChatSdkInfoApiResponse
 * type.
 */
public interface ChatService {

    /**
     * Unlike the other paths here, this one has no leading slash.
     */
    @e_2("api/im/user/messageList")
    d_2<ChatSdkInfoApiResponse> getMessageList(@q("accountId") String accountId, @q("lastMessageTime") long lastMessageTime, @q("count") int count);

    @e_2("/api/im/user/contactList")
    d_2<ChatSdkInfoApiResponse> getContactList();

    @e_2("/api/im/user/delContact")
    d_2<ChatSdkInfoApiResponse> deleteContact(@q("accountId") String accountId);

    @e_2("/api/im/user/readMessages")
    d_2<ChatSdkInfoApiResponse> markMessagesRead(@q("accountId") String accountId, @q("lastMessageTime") long lastMessageTime);

    @e_2("/api/im/user/contactInfo")
    d_2<ChatSdkInfoApiResponse> getContactInfo(@q("accountId") String accountId);
}

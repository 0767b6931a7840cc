package com.cytaza.library_chat_ui.network.service;

import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Obtained through ChatApiClient.getChatService(). Every method shares the ChatSdkInfoApiResponse
 * type.
 */
public interface ChatService {

    /**
     * Unlike the other paths here, this one has no leading slash.
     */
    @GET("api/im/user/messageList")
    Call<ChatSdkInfoApiResponse> getMessageList(@Query("accountId") String accountId, @Query("lastMessageTime") long lastMessageTime, @Query("count") int count);

    @GET("/api/im/user/contactList")
    Call<ChatSdkInfoApiResponse> getContactList();

    @GET("/api/im/user/delContact")
    Call<ChatSdkInfoApiResponse> deleteContact(@Query("accountId") String accountId);

    @GET("/api/im/user/readMessages")
    Call<ChatSdkInfoApiResponse> markMessagesRead(@Query("accountId") String accountId, @Query("lastMessageTime") long lastMessageTime);

    @GET("/api/im/user/contactInfo")
    Call<ChatSdkInfoApiResponse> getContactInfo(@Query("accountId") String accountId);
}

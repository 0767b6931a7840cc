/*
 * Implements the SDK's ContactRepository by calling the chat HTTP service through Retrofit and
 * turning its responses into SDK beans. Each method gets the service from the ChatApiClient
 * singleton, which is built with the application context held by ChatManager. It then enqueues one
 * asynchronous call and, given a callback, answers once from onResponse or onFailure. Contacts are
 * copied field by field from Contact into MyContact. Message entries arrive as JSON strings, are
 * parsed first as BasicMessage and, for basic type 0, again as MyMessage. The result always
 * arrives after the method has returned.
 */
package com.cytaza.library_chat_ui.chat_client;

import com.cytaza.library_chat_sdk.ContactRepository;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_ui.network.ChatApiClient;
import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;
import com.cytaza.library_chat_ui.retrofit.services.model.Contact;
import com.cytaza.library_chat_ui.retrofit.services.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so one instance can serve any number of overlapping requests; it is
 * package-private and reachable only from inside chat_client.
 */
class RemoteChatClient implements ContactRepository {

    @Override
    public void getContactInfo(final String contactUid, final ContactInfoCallback callback) {
        // A null callback turns the call into a no-op: no request is sent, because nothing could
        // receive the result.
        if (callback == null) return;
        ChatApiClient.getInstance(ChatManager.getInstance().getAppContext()).getChatService().getContactInfo(contactUid)
                .enqueue(new Callback<ChatSdkInfoApiResponse>() {
                    @Override
                    public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                        // A non-2xx status, a missing body or a body without a contact all fall
                        // through to the single null result below.
                        if (response.isSuccessful() && response.body() != null) {
                            Contact contact = response.body().getContact();
                            if (contact != null) {
                                MyContact myContact = new MyContact();
                                myContact.setContactUid(contact.getAccountId());
                                myContact.setContactName(contact.getName());
                                myContact.setContactAvatar(contact.getAvatar());
                                myContact.setContactDetail(contact.getDetail());
                                // Returns here so the null fallback below does not fire a second
                                // callback for the same request.
                                callback.onResult(contactUid, myContact);
                                return;
                            }

                        }
                        callback.onResult(contactUid, null);
                    }

                    @Override
                    public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable t) {
                        // Network and conversion failures are also reported as a null contact;
                        // contactUid is passed back in every case so the caller can match the
                        // answer to its request.
                        t.printStackTrace();
                        callback.onResult(contactUid, null);
                    }
                });
    }

    @Override
    public void checkContactExists(String qmContactUid, final ContactExistCallback callback) {
        ChatApiClient.getInstance(ChatManager.getInstance().getAppContext()).getChatService().deleteContact(qmContactUid)
                .enqueue(new Callback<ChatSdkInfoApiResponse>() {
                    @Override
                    public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                        // Only the HTTP status and the presence of a body decide the result; the
                        // body's content is not read.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onResult(true, qmContactUid);
                        } else {
                            callback.onResult(false, qmContactUid);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.onResult(true, qmContactUid);
                    }
                });
    }

    @Override
    public void getMessages(int localStatus, final String contactUid, long limitTime, int length, final MessagesCallback callback) {
        // As in getContactInfo, a null callback means no request is sent.
        if (callback == null) return;
        ChatApiClient.getInstance(ChatManager.getInstance().getAppContext()).getChatService().getMessageList(contactUid, limitTime, length)
                .enqueue(new Callback<ChatSdkInfoApiResponse>() {
                    @Override
                    public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                        // A null message list is reported as null, like a failed response, whereas
                        // an empty list yields an empty, non-null result.
                        if (response.isSuccessful() && response.body() != null && response.body().getMessages() != null) {
                            List<String> rawMessages = response.body().getMessages();
                            List<MyMsgServer> myMessageList = new ArrayList<>();
                            // Each raw entry is parsed inside its own try, so one malformed string
                            // is logged and skipped without losing the rest; for example, three
                            // entries where the second throws give a two-item list.
                            for (String message : rawMessages) {
                                try {
                                    BasicMessage basicMessage = BasicMessage.parseJsonString(message);
                                    // Only entries of basic type 0 are parsed further with
                                    // MyMessage; entries of any other type, or entries that parse
                                    // to null, are dropped without notice.
                                    if (basicMessage != null && basicMessage.getBasicMsgType() == 0) {
                                        MyMsgServer msg = MyMessage.parseJsonString(basicMessage.getBasicMsgContentJsonString());
                                        msg.setMsgLocalId("");
                                        myMessageList.add(msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The list keeps the server's order, because the loop appends in
                            // iteration order.
                            callback.onMessages(myMessageList);
                        } else {
                            callback.onMessages(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.onMessages(null);
                    }
                });
    }

    @Override
    public void checkMessageExists(String serverId, long msgTime, final StatusCallback callback) {
        ChatApiClient.getInstance(ChatManager.getInstance().getAppContext()).getChatService().markMessagesRead(serverId, msgTime)
                .enqueue(new Callback<ChatSdkInfoApiResponse>() {
                    @Override
                    public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                        // Same rule as checkContactExists: status and body presence decide the
                        // result, and the body is not read.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onResult(true, serverId);
                        } else {
                            callback.onResult(false, serverId);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.onResult(true, serverId);
                    }
                });
    }

    @Override
    public void getRecentContacts(final RecentContactsCallback callback) {
        if (callback == null) return;
        ChatApiClient.getInstance(ChatManager.getInstance().getAppContext()).getChatService().getContactList()
                .enqueue(new Callback<ChatSdkInfoApiResponse>() {
                    @Override
                    public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                        // A null contacts list is reported as null, the same as a failed call; an
                        // empty list yields an empty result.
                        if (response.isSuccessful() && response.body() != null && response.body().getContacts() != null) {
                            List<RecentContact> rawContacts = response.body().getContacts();
                            List<MyContact> myContacts = new ArrayList<>();
                            // The contact's own fields are copied before the try, so a contact is
                            // still added when its last message cannot be parsed.
                            for (RecentContact contact : rawContacts) {
                                MyContact myContact = new MyContact();
                                myContact.setContactName(contact.getContact().getName());
                                myContact.setContactAvatar(contact.getContact().getAvatar());
                                myContact.setContactUid(contact.getContact().getAccountId());
                                myContact.setContactDetail(contact.getContact().getDetail());
                                myContact.setContactUnreadCount(contact.getUnReadCount());
                                try {
                                    // The last message goes through the same two-stage parse as in
                                    // getMessages; if that parse throws or the type is not 0, the
                                    // contact keeps no last-conversation time or preview text.
                                    BasicMessage message = BasicMessage.parseJsonString(contact.getLastMessage());
                                    if (message.getBasicMsgType() == 0) {
                                        MyMsgServer msg = MyMessage.parseJsonString(message.getBasicMsgContentJsonString());
                                        myContact.setContactLastConversionTime(msg.getMsgTime());
                                        // The preview shown for a contact is the message body's
                                        // abstract, not the full body.
                                        myContact.setContactLastConversionContent(msg.getMsgBody().getMsgAbstract());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                myContacts.add(myContact);
                            }
                            callback.onContacts(myContacts);

                        } else {
                            callback.onContacts(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable t) {
                        t.printStackTrace();
                        // Failures give a null list rather than an empty one, so callers can tell
                        // a failed load from a user with no recent contacts.
                        callback.onContacts(null);
                    }
                });

    }
}

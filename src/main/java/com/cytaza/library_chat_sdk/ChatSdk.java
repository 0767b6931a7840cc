/*
 * A process-wide singleton that links the logged-in user's ChatRepository and AppDatabase (opened
 * by login), the ContactRepository for server queries, and the MessageChannel that carries
 * messages. Sending stores the message first. A single worker thread then updates the
 * conversation, uploads any attachment and hands the text to the channel. The channel's callbacks
 * come back onto that worker to store arrivals and status changes. Listener events go through post
 * to the main thread, delayed by defaultDelay. While nobody is logged in, most methods do nothing
 * or return empty results.
 */
package com.cytaza.library_chat_sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cytaza.library_chat_sdk.facade.ChatRepository;
import com.cytaza.library_chat_sdk.network.RetrofitManager;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.db_room.AppDatabase;
import com.cytaza.library_chat_sdk.upload.api.FileUploadApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Chat core: keeps the logged-in user's messages and conversations (contacts) in the per-user
 * Room database, sends through the MessageChannel (uploading attachments first), stores and
 * acknowledges what arrives, and reports events to the registered listeners on the main thread.
 * Statuses: 0 sending, 1 sent (taken by the server), 2 failed, 3 delivered, 4 read.
 */
public class ChatSdk {
    public static final boolean DEBUG = false;

    private static final ChatSdk instance = new ChatSdk();
    /**
     * Static lists shared by all callers. CopyOnWriteArrayList lets the main-thread loops in post
     * and postConnection iterate while listeners are being added or removed.
     */
    private static final List<ChatEventListener> messageListeners = new CopyOnWriteArrayList<>();
    private static final List<ChatSdkCallback> socketListeners = new CopyOnWriteArrayList<>();
    /**
     * Registered custom body classes, which parseCustomMsgBody tries in the order they were
     * registered.
     */
    private static final List<Class<? extends MyCustomMsgBodyInterface>> customMessageTypes = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Incoming messages and sends are handled one at a time, off the caller's thread. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Context context;
    /**
     * "" means logged out. Most methods copy these volatile fields into locals once, so a logout
     * running at the same time cannot null them partway through a method.
     */
    private volatile String currentUid = "";
    private volatile ChatRepository repository;
    private volatile AppDatabase database;
    private volatile ContactRepository remote;
    private volatile MessageChannel channel;
    /**
     * Filled in later by syncAfterLogin, and set back to null on a change of user and on logout.
     */
    private volatile MyContact currentContact;
    /**
     * How many milliseconds each listener event waits on the main thread before it is dispatched;
     * 0 dispatches at once.
     */
    private long defaultDelay = 0;
    /**
     * When false, loadMessages serves only what is already stored.
     */
    private boolean historyEnabled = true;
    /**
     * When false, onLogin does not fetch the server's conversation list.
     */
    private boolean messageSyncEnabled = true;

    public interface MessageLoadCallback {
        /** newest first */
        void onMessagesLoaded(List<MyMessage> messages);
    }

    public static ChatSdk getInstance() {
        return instance;
    }

    public static void addMessageListener(ChatEventListener listener) {
        // Null and repeated listeners are skipped, so each registered listener hears an event
        // once.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public static void removeMessageListener(ChatEventListener listener) {
        messageListeners.remove(listener);
    }

    public static void addSocketListener(ChatSdkCallback listener) {
        if (listener != null && !socketListeners.contains(listener)) {
            socketListeners.add(listener);
        }
    }

    public static void removeSocketListener(ChatSdkCallback listener) {
        socketListeners.remove(listener);
    }

    /** A body class of a type above 50; it needs a public no-argument constructor. */
    public static void registerCustomMessageType(Class<? extends MyCustomMsgBodyInterface> bodyClass) throws Exception {
        // A throwaway instance is built only to read its type. newInstance throws when the class
        // has no accessible no-argument constructor.
        int type = bodyClass.newInstance().getMessageType();
        // A type equal to or below MSG_TYPE_CUSTOM is rejected. Nothing stops the same class from
        // being registered twice.
        if (type <= MyMsgServer.MSG_TYPE_CUSTOM) {
            throw new IllegalArgumentException("custom message types must be above " + MyMsgServer.MSG_TYPE_CUSTOM + ": " + type);
        }
        customMessageTypes.add(bodyClass);
    }

    /** @return the body of a registered custom type, or null when none is registered for it */
    public static MyMessageBody parseCustomMsgBody(String json, int type) {
        // A fresh instance is made for each class on each call, and the first class whose type
        // matches parses the JSON. A class that throws is logged and skipped.
        for (Class<? extends MyCustomMsgBodyInterface> bodyClass : customMessageTypes) {
            try {
                MyCustomMsgBodyInterface body = bodyClass.newInstance();
                if (body.getMessageType() == type) {
                    return body.parseJson(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** Base URL of the chat web API (file upload); set before the first login. */
    public static void setWebApi(String webApi) {
        RetrofitManager.setBaseUrl(webApi);
    }

    /**
     * Opens uid's store. Logging in again as the same uid keeps it and only renews the
     * credentials; another uid closes the previous user's store first.
     */
    public synchronized void login(Context ctx, String uid, String token, String appId, ContactRepository contactRepository) {
        // The application context is kept so that the singleton never holds an activity; the cast
        // to Application below relies on it.
        context = ctx.getApplicationContext();
        remote = contactRepository;
        // Same uid with an open store: only the upload credentials are renewed, and the store, the
        // database and currentContact stay as they are.
        if (repository != null && uid.equals(currentUid)) {
            RetrofitManager.getInstance(context).setCredentials(uid, appId, token);
            return;
        }
        // A different uid: the old user's store is closed before the new one opens.
        if (repository != null) {
            repository.close();
        }
        repository = new ChatRepository((Application) context, uid, appId, token);
        // This is the per-user database; deleteContact, touchContact and syncAfterLogin write
        // contact rows through it directly.
        database = AppDatabase.getInstance(context, uid);
        currentUid = uid;
        // The new user's own entry arrives later, through syncAfterLogin.
        currentContact = null;
    }

    public synchronized void logout() {
        if (repository != null) {
            repository.close();
        }
        repository = null;
        database = null;
        currentUid = "";
        currentContact = null;
        // The channel is cleared too, so sendMessage returns false until login and
        // setMessageChannel have run again.
        channel = null;
    }

    public void setMessageChannel(MessageChannel messageChannel) {
        channel = messageChannel;
        if (messageChannel != null) {
            // The same two callback objects are attached to every channel. Passing null only
            // clears the field, and the previous channel keeps its callbacks.
            messageChannel.setMessageCallback(channelMessages);
            messageChannel.setConnectionCallback(channelConnection);
        }
    }

    public void setDefaultDelay(long delay) {
        defaultDelay = delay;
    }

    public void setHistoryEnabled(boolean enabled) {
        historyEnabled = enabled;
    }

    public void setMessageSyncEnabled(boolean enabled) {
        messageSyncEnabled = enabled;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    /** The logged-in user's own contact entry (name, avatar), once the server gave it. */
    public MyContact getCurrentContact() {
        return currentContact;
    }

    public FileUploadApi getApiService() {
        return repository.getApiService();
    }

    public String getLocalIdByServerId(String serverId) {
        ChatRepository repo = repository;
        return repo == null ? null : repo.getMessageLocalIdByServerId(serverId);
    }

    /** The receiver got (3) or read (4) the message with this server id. */
    public void updateSendStatus(String serverId, int status) {
        ChatRepository repo = repository;
        if (repo != null) {
            repo.updateMessageStatusByServerId(serverId, status, serverId);
        }
    }

    /** The server took (status 1, with its id and time) or refused (2) the message sent as localId. */
    public void updateMessageAck(String localId, String serverId, long msgTime, int status) {
        ChatRepository repo = repository;
        if (repo != null) {
            repo.updateMessageServerIdAndStatusAndTime(localId, serverId, msgTime, status, null);
        }
    }

    /**
     * Stores the message as sending, then uploads its attachment if it has one and hands it to
     * the channel. A message that already has a local id (a resend) replaces its stored row.
     *
     * @return false when no user is logged in
     */
    public boolean sendMessage(final MyMessage message, boolean inserted) {
        // The repository and the channel are read once, so the whole send uses the pair that was
        // current when it was called, even if logout runs in the meantime.
        final ChatRepository repo = repository;
        final MessageChannel messageChannel = channel;
        if (repo == null || messageChannel == null) {
            return false;
        }
        if (TextUtils.isEmpty(message.getMsgLocalId())) {
            // A new message gets a random UUID as its local id; updateMessageAck and the channel's
            // status callbacks find it again by that id.
            message.setMsgLocalId(UUID.randomUUID().toString());
        }
        // Sender info comes from the channel. The message is then forced to outgoing, read and
        // sending before it is stored.
        message.setMsgFrom(messageChannel.getSenderInfo(message));
        message.setMsgIsIncoming(false);
        message.setMsgRead(true);
        message.setMsgStatus(MyMsgServer.MSG_STATUS_SENDING);
        // A preset time is kept; only 0 is replaced with the current time.
        if (message.getMsgTime() == 0) {
            message.setMsgTime(System.currentTimeMillis());
        }
        // The row is written on the caller's thread before the event is posted, so a listener
        // reacting to onMessageSending can already find it.
        message.setMsgDbId(repo.insertMessage(message));
        post(new Event() {
            void on(ChatEventListener l) {
                l.onMessageSending(message);
            }
        });
        // The conversation update and the upload run on the single worker, after any incoming
        // messages already queued there.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Outgoing messages pass 0 as unread, so sending never raises the conversation's
                // unread count.
                touchContact(message.getTargetUid(), message, 0);
                uploadAndDeliver(message, messageChannel);
            }
        });
        return true;
    }

    private void uploadAndDeliver(final MyMessage message, final MessageChannel messageChannel) {
        MyMessageBody body = message.getMsgBody();
        // A message with no body, with nothing to process, or whose attachment is already
        // processed goes straight to the channel.
        if (body == null || !message.isNeedProcessAttachment() || body.isAttachmentProcessSuccess(message)) {
            deliver(message, messageChannel);
            return;
        }
        // Upload progress is passed on as upload events. The callbacks use the captured message
        // and ignore their own message argument.
        body.doProcessAttachment(message, false, new MyMessageBody.ProcessCallback() {
            @Override
            public void onProgress(final MyMessage m, final float progress, final String desc) {
                post(new Event() {
                    void on(ChatEventListener l) {
                        l.onUploadProgress(message, progress, desc);
                    }
                });
            }

            @Override
            public void onFinish(MyMessage m, final int resultCode, final String resultDesc, String resultUrl) {
                // Any nonzero result code marks the message failed, with the body's description as
                // the reason.
                if (resultCode != 0) {
                    failed(message, resultDesc);
                    return;
                }
                ChatRepository repo = repository;
                if (repo != null) {
                    // The body as changed by the upload is saved under the local id before
                    // delivery.
                    repo.updateMessageBodyByLocalId(message.getMsgLocalId(), message.getMsgBody().getBodyString(), null);
                }
                // Delivery goes back onto the worker because onFinish may arrive on a different
                // thread.
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        deliver(message, messageChannel);
                    }
                });
            }
        });
    }

    private void deliver(MyMessage message, MessageChannel messageChannel) {
        // A false return from the channel is the only failure seen here. On success the status
        // stays at sending until onMessageStatusChanged or updateMessageAck changes it.
        if (!messageChannel.sendMessage(message.getMsgToUid(), 0, message.getMessageString())) {
            failed(message, "发送失败");
        }
    }

    /**
     * Updates both the stored row and the object in memory, so listeners and any later saveMessage
     * agree on the failed status.
     */
    private void failed(final MyMessage message, final String reason) {
        ChatRepository repo = repository;
        if (repo != null) {
            repo.updateMessageStatus(message.getMsgLocalId(), MyMsgServer.MSG_STATUS_FAILED, null);
        }
        message.setMsgStatus(MyMsgServer.MSG_STATUS_FAILED);
        post(new Event() {
            void on(ChatEventListener l) {
                l.onSendStatusChanged(message, MyMsgServer.MSG_STATUS_FAILED, reason);
            }
        });
    }

    /** Stores the message's current state (e.g. a voice message marked as listened). */
    public void saveMessage(final MyMessage message) {
        ChatRepository repo = repository;
        if (repo == null) {
            return;
        }
        message.setMsgDbId(repo.insertMessage(message));
        post(new Event() {
            void on(ChatEventListener l) {
                l.onMessageUpdated(message);
            }
        });
    }

    /**
     * One page of the conversation, newest first, older than lastMsgTime (0 = the newest). When
     * the store holds less than a page and history is on, the server's page is stored first.
     */
    public void loadMessages(final int chatType, final String targetUid, final long lastMsgTime, final int count, final MessageLoadCallback callback) {
        final ChatRepository repo = repository;
        if (repo == null) {
            // With nobody logged in, the callback runs at once on the caller's thread with an
            // empty list.
            callback.onMessagesLoaded(new ArrayList<MyMessage>());
            return;
        }
        List<MyMessage> local = repo.getMessagesByChatTypeAndPage(chatType, targetUid, null, lastMsgTime, count);
        ContactRepository server = remote;
        // A full local page, history turned off, or no server: each answers synchronously on the
        // caller's thread. Only the server path answers later, on the main thread.
        if (local.size() >= count || !historyEnabled || server == null) {
            callback.onMessagesLoaded(local);
            return;
        }
        server.getMessages(0, targetUid, lastMsgTime, count, new ContactRepository.MessagesCallback() {
            @Override
            public void onMessages(List<MyMsgServer> messages) {
                // repo == repository throws away the server's page if the user changed or logged
                // out while waiting. Messages whose server id is already stored are skipped, so
                // loading again adds no duplicate rows.
                if (messages != null && repo == repository) {
                    for (MyMsgServer serverMessage : messages) {
                        if (repo.getMessageByServerId(serverMessage.getMsgServerID()) == null) {
                            MyMessage message = MyMessage.parseJsonString(serverMessage.getMessageString());
                            // Anything not sent by the current uid counts as incoming, and fetched
                            // history is stored as already read.
                            message.setMsgIsIncoming(!currentUid.equals(message.getMsgFromUid()));
                            message.setMsgRead(true);
                            repo.insertMessage(message);
                        }
                    }
                }
                // The page is read again from the store, so stored and fetched messages come back
                // in one order, even when the server returned nothing.
                final List<MyMessage> page = repo.getMessagesByChatTypeAndPage(chatType, targetUid, null, lastMsgTime, count);
                // The server answers on a network thread; the page goes to the list on the main one.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMessagesLoaded(page);
                    }
                });
            }
        });
    }

    /** Marks this incoming message's conversation read, here and on the server (read receipts). */
    public void markMessageAsRead(MyMessage message) {
        ChatRepository repo = repository;
        // Outgoing messages, and calls made while logged out, are ignored.
        if (repo == null || !message.isMsgIsIncoming()) {
            return;
        }
        repo.markReceivedMessageAsRead(message.getMsgChatType(), message.getMsgFromUid(), message.getMsgLocalId());
        message.setMsgRead(true);
        // The server is told the conversation is read up to this message's time.
        reportRead(message.getTargetUid(), message.getMsgTime());
    }

    /** Marks every received message of the conversation read, here and on the server. */
    public void markMessagesAsRead(int chatType, String targetUid) {
        ChatRepository repo = repository;
        if (repo == null) {
            return;
        }
        Set<String> senders = new HashSet<>();
        long newest = 0;
        // Only the 100 newest stored messages are scanned for unread senders and for the newest
        // unread time.
        for (MyMessage message : repo.getMessagesByChatTypeAndPage(chatType, targetUid, null, 0, 100)) {
            if (message.isMsgIsIncoming() && !message.isMsgRead()) {
                senders.add(message.getMsgFromUid());
                newest = Math.max(newest, message.getMsgTime());
            }
        }
        // Each distinct sender gets one repository call, with a null local id.
        for (String sender : senders) {
            repo.markReceivedMessageAsRead(chatType, sender, null);
        }
        // When nothing is unread, newest stays at 0 and the server is not called.
        if (newest > 0) {
            reportRead(targetUid, newest);
        }
    }

    private void reportRead(String targetUid, long upToTime) {
        ContactRepository server = remote;
        if (server != null) {
            // The server's answer is ignored.
            server.checkMessageExists(targetUid, upToTime, new ContactRepository.StatusCallback() {
                @Override
                public void onResult(boolean success, String id) {
                }
            });
        }
    }

    public void clearUnreadCount(String targetUid) {
        ChatRepository repo = repository;
        if (repo != null) {
            repo.clearContactUnreadCount(targetUid);
        }
    }

    public long getUnreadCount(String targetUid) {
        ChatRepository repo = repository;
        // 0 while logged out.
        return repo == null ? 0 : repo.getUnreadMessageCount(targetUid);
    }

    /**
     * The contact as the server knows it (a stored conversation takes its name and avatar);
     * without a server, the stored contact.
     */
    public void getContactInfo(final String targetUid, final ContactRepository.ContactInfoCallback callback) {
        ContactRepository server = remote;
        // Without a server the callback runs synchronously on the caller's thread. It gets null
        // when logged out or when nothing is stored for the uid.
        if (server == null) {
            ChatRepository repo = repository;
            callback.onResult(targetUid, repo == null ? null : repo.getContactByUid(targetUid));
            return;
        }
        server.getContactInfo(targetUid, new ContactRepository.ContactInfoCallback() {
            @Override
            public void onResult(String uid, final MyContact contact) {
                ChatRepository repo = repository;
                if (contact != null && repo != null) {
                    // Only a conversation that is already stored gets refreshed; the server's
                    // answer never creates a contact row here.
                    MyContact stored = repo.getContactByUid(uid);
                    if (stored != null) {
                        stored.setContactName(contact.getContactName());
                        stored.setContactAvatar(contact.getContactAvatar());
                        stored.setContactDetail(contact.getContactDetail());
                        repo.updateContacts(stored);
                    }
                }
                // On the server path the callback is always posted to the main thread, even when
                // contact is null.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(uid, contact);
                    }
                });
            }
        });
    }

    /** The conversations, pinned first then the latest; at most limit of them. */
    public LiveData<List<MyContact>> getContacts(int limit) {
        ChatRepository repo = repository;
        // Logged out: a LiveData that already holds an empty list and never changes, so an
        // observer attached before login keeps seeing nothing.
        return repo == null ? new MutableLiveData<List<MyContact>>(new ArrayList<MyContact>()) : repo.getRecentContactsLiveData(limit);
    }

    public LiveData<List<MyContact>> getAllContacts() {
        ChatRepository repo = repository;
        return repo == null ? new MutableLiveData<List<MyContact>>(new ArrayList<MyContact>()) : repo.getAllRecentContactsLiveData();
    }

    public void setContactSticky(String targetUid, boolean sticky) {
        ChatRepository repo = repository;
        if (repo != null) {
            repo.setContactSticky(targetUid, sticky);
        }
    }

    /** Deletes the conversation and its messages, here and on the server. */
    public void deleteContact(String targetUid) {
        // Rows are deleted directly through the DAOs on the caller's thread. Only messages of the
        // service chat type are removed for this uid.
        AppDatabase db = database;
        if (db != null) {
            db.contactDao().deleteContactByUid(targetUid);
            db.messageDao().deleteMessageByChatTypeAndUid(MyMsgServer.MSG_CHAT_TYPE_SERVICE, targetUid);
        }
        ContactRepository server = remote;
        if (server != null) {
            // The server's answer is ignored.
            server.checkContactExists(targetUid, new ContactRepository.ContactExistCallback() {
                @Override
                public void onResult(boolean success, String contactUid) {
                }
            });
        }
    }

    /**
     * Files the message under its conversation: last text and time, plus unread messages. Contact
     * rows are only written on the worker thread, so a conversation gets one row.
     */
    private void touchContact(String targetUid, MyMessage message, int unread) {
        ChatRepository repo = repository;
        AppDatabase db = database;
        if (repo == null || db == null) {
            return;
        }
        // The conversation's preview is the body's abstract, or "" when there is no body.
        String content = message.getMsgBody() == null ? "" : message.getMsgBody().getMsgAbstract();
        MyContact stored = repo.getContactByUid(targetUid);
        if (stored == null) {
            MyContact contact = new MyContact();
            contact.setContactUid(targetUid);
            // The other party's name and avatar come from the sender for an incoming message and
            // from the recipient for an outgoing one.
            MyMsgUserInfo other = message.isMsgIsIncoming() ? message.getMsgFrom() : message.getMsgTo();
            if (other != null) {
                contact.setContactName(other.getName());
                contact.setContactAvatar(other.getAvatar());
            }
            contact.setContactLastConversionTime(message.getMsgTime());
            contact.setContactLastConversionContent(content);
            contact.setContactUnreadCount(unread);
            db.contactDao().insertContact(contact);
        } else {
            // For a conversation already stored, the last time and preview always move to this
            // message, while the unread check below uses the time read before this update.
            repo.updateLastConversionTimeAndContent(targetUid, message.getMsgTime(), content);
            // The login's conversation list counts a message the server kept before it answered; the same
            // message arriving after that list was stored stands there as the last one, and is not counted again.
            if (unread > 0 && stored.getContactLastConversionTime() != message.getMsgTime()) {
                // Example: the login sync stored a conversation with last time T and its unread
                // count. A message at T that arrives afterwards updates the preview but adds
                // nothing; one at T+1 adds 1.
                repo.changeContactUnreadCount(targetUid, unread);
            }
        }
    }

    /** An incoming message: stored once (by server id), acknowledged, its media fetched. */
    private void received(String targetUid, String json) {
        ChatRepository repo = repository;
        MessageChannel messageChannel = channel;
        if (repo == null) {
            return;
        }
        final MyMessage message = MyMessage.parseJsonString(json);
        // The incoming and unread flags are set before the row is written, so it is stored unread.
        message.setMsgIsIncoming(true);
        message.setMsgRead(false);
        // Duplicates are found by server id. A message seen before is not stored, counted or
        // announced again, but it is still acknowledged below.
        MyMessage known = repo.getMessageByServerId(message.getMsgServerID());
        if (known == null) {
            message.setMsgDbId(repo.insertMessage(message));
            touchContact(targetUid, message, 1);
        }
        // The acknowledgement goes out after the store write, so a failure between the two leaves
        // the message stored but unacknowledged.
        if (messageChannel != null) {
            messageChannel.acknowledgeMessage(message);
        }
        if (known != null) {
            return;
        }
        post(new Event() {
            void on(ChatEventListener l) {
                l.onMessageArrived(message);
            }
        });
        MyMessageBody body = message.getMsgBody();
        // One callback serves both the attachment and the thumbnail. A successful finish saves the
        // body by server id, and every finish, successful or not, sends onMessageUpdated.
        MyMessageBody.ProcessCallback stored = new MyMessageBody.ProcessCallback() {
            @Override
            public void onProgress(MyMessage m, final float progress, final String desc) {
                post(new Event() {
                    void on(ChatEventListener l) {
                        l.onDownloadProgress(message, progress, desc);
                    }
                });
            }

            @Override
            public void onFinish(MyMessage m, int resultCode, String resultDesc, String resultUrl) {
                ChatRepository current = repository;
                if (resultCode == 0 && current != null) {
                    current.updateMessageBodyByServerId(message.getMsgServerID(), message.getMsgBody().getBodyString());
                }
                post(new Event() {
                    void on(ChatEventListener l) {
                        l.onMessageUpdated(message);
                    }
                });
            }
        };
        // The attachment and the thumbnail are started independently, so one message can run both,
        // and each finishes through the callback above.
        if (body != null && message.isCanAutoDownloadAttachment()) {
            body.doProcessAttachment(message, true, stored);
        }
        if (body != null && message.isNeedProcessThumbnail()) {
            body.doProcessThumbnail(message, true, stored);
        }
    }

    private final MessageChannel.MessageCallback channelMessages = new MessageChannel.MessageCallback() {
        @Override
        public void onMessageStatusChanged(final String localId, final String serverId, final int status) {
            // Status changes go onto the worker, so they run after any send or arrival already
            // queued there.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    ChatRepository repo = repository;
                    if (repo == null) {
                        return;
                    }
                    // The server id is tried first, then the local id. A message found by neither
                    // is dropped without an event, and nothing is written to the store here.
                    MyMessage found = TextUtils.isEmpty(serverId) ? null : repo.getMessageByServerId(serverId);
                    final MyMessage message = found != null ? found : repo.getMessageByLocalId(localId);
                    if (message == null) {
                        return;
                    }
                    post(new Event() {
                        void on(ChatEventListener l) {
                            l.onSendStatusChanged(message, status, "");
                            // Beyond the general status event, status 1 also raises onMessageSent
                            // and status 4 raises onMessageRead; other statuses raise only the
                            // general event.
                            if (status == MyMsgServer.MSG_STATUS_SENT) {
                                l.onMessageSent(message);
                            } else if (status == MyMsgServer.MSG_STATUS_READ) {
                                l.onMessageRead(message);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onMessageReceived(final String targetId, int type, final String json) {
            // type is not used; every arrival goes through received on the worker.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    received(targetId, json);
                }
            });
        }
    };

    private final MessageChannel.ConnectionCallback channelConnection = new MessageChannel.ConnectionCallback() {
        @Override
        public void onConnected() {
            // postConnection maps event numbers 0 to 3 onto the four ChatSdkCallback methods.
            postConnection(0, null, false, null, null);
        }

        @Override
        public void onConnectionLost() {
            postConnection(1, null, false, null, null);
        }

        @Override
        public void onLogin(String uid) {
            // The sync starts before listeners hear onLogin, and its server answers arrive later
            // on their own threads.
            syncAfterLogin(uid);
            postConnection(2, uid, false, null, null);
        }

        @Override
        public void onLogout(boolean isLocalLogout, String reason, String extra) {
            postConnection(3, null, isLocalLogout, reason, extra);
        }
    };

    /** Fetches the user's own contact entry and, with sync on, the server's conversation list. */
    private void syncAfterLogin(final String uid) {
        ContactRepository server = remote;
        if (server == null) {
            return;
        }
        server.getContactInfo(uid, new ContactRepository.ContactInfoCallback() {
            @Override
            public void onResult(String contactUid, MyContact contact) {
                // The answer is kept only if the same user is still logged in when it arrives.
                if (contact != null && uid.equals(currentUid)) {
                    currentContact = contact;
                }
            }
        });
        if (messageSyncEnabled) {
            server.getRecentContacts(new ContactRepository.RecentContactsCallback() {
                @Override
                public void onContacts(final List<MyContact> contacts) {
                    // The rows are written on the worker, in turn with touchContact, so the two
                    // cannot run at the same time.
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            ChatRepository repo = repository;
                            AppDatabase db = database;
                            if (contacts == null || repo == null || db == null) {
                                return;
                            }
                            for (MyContact contact : contacts) {
                                // Unknown conversations are inserted whole, and known ones go to
                                // upsertContact.
                                if (repo.getContactByUid(contact.getContactUid()) == null) {
                                    db.contactDao().insertContact(contact);
                                } else {
                                    repo.upsertContact(contact);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private void postConnection(final int event, final String uid, final boolean isLocalLogout, final String reason, final String extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChatSdkCallback l : socketListeners) {
                    // Any event number above 2 is treated as a logout.
                    switch (event) {
                        case 0:
                            l.onConnected();
                            break;
                        case 1:
                            l.onConnectionLost();
                            break;
                        case 2:
                            l.onLogin(uid);
                            break;
                        default:
                            l.onLogout(isLocalLogout, reason, extra);
                            break;
                    }
                }
            }
        });
    }

    private abstract static class Event {
        abstract void on(ChatEventListener listener);
    }

    /**
     * All message events pass through here. A listener that throws is logged, and the remaining
     * listeners still run.
     */
    private void post(final Event event) {
        // defaultDelay is read when post is called, so changing it affects only events posted
        // later.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ChatEventListener l : messageListeners) {
                    try {
                        event.on(l);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, defaultDelay);
    }
}

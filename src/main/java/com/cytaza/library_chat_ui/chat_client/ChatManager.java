/*
 * Lazily created singleton that sets up the chat SDK, the web API client and one ChatConnection,
 * then logs a user into both the SDK and the socket. init must run before login so that appContext
 * and sdkLoginCallback exist. setServerAddress must run before loginInBackground, whose thread
 * skips everything while no connection exists. Custom message types live in a static list shared
 * with the SDK, and the message list matches them by type number when it creates and binds view
 * holders. Login copies the fixed settings from the static getters into the SDK, and
 * setChatUiListener forwards arrived messages to the UI together with the current target id.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cytaza.library_chat_sdk.ChatEventListener;
import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_sdk.ContactRepository;
import com.cytaza.library_chat_sdk.LoginCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_ui.chat.CustomMessageViewHolderCallback;
import com.cytaza.library_chat_ui.listener.ChatUiListener;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageOrder;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageProduct;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageServices;
import com.cytaza.library_chat_ui.network.ChatApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天管理器（单例）：管理Socket连接、登录以及自定义消息类型的注册
 */
public class ChatManager {
    private static final String sectionBanner = "------------------" + ChatManager.class.getSimpleName() + "------------------";
    /**
     * Shared with ChatConnection, which reads and updates message state through it.
     */
    public static ChatSdk sdkInstance = ChatSdk.getInstance();
    private Context appContext = null;//优先使用Application的Context
    private ChatConnection connection = null;
    private ContactRepository sdkLoginCallback = null;
    /**
     * Static; written only by setCurrentTarget and read by getCurrentTarget.
     */
    private static String currentTarget = "";//当前聊天目标ID
    private ChatUiListener chatUiListener = null;

    /**
     * Order matters: lookups use the first class whose type number matches, and a class registered
     * twice is kept twice.
     */
    private static List<Class<? extends CustomMessageViewHolderCallback>> customMessageTypes = new ArrayList<>();
    private ChatEventListener messageListener = null;
    /**
     * Set while a background login thread runs, and cleared when that thread ends rather than when
     * the socket login completes.
     */
    private boolean connecting = false;//避免短时间内重复连接

    /**
     * The holder class delays creating the singleton until getInstance first runs, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static ChatManager instance = new ChatManager();
    }

    public static ChatManager getInstance() {
        return InstanceHolder.instance;
    }

    private ChatManager() {
    }

    public static void registerMessageListener(ChatEventListener msgListener) {
        ChatSdk.addMessageListener(msgListener);
    }

    public static void unregisterMessageListener(ChatEventListener msgListener) {
        ChatSdk.removeMessageListener(msgListener);
    }

    public static void registerSocketListener(ChatSdkCallback sockListener) {
        ChatSdk.addSocketListener(sockListener);
    }

    public static void unregisterSocketListener(ChatSdkCallback sockListener) {
        ChatSdk.removeSocketListener(sockListener);
    }

    /**
     * 注册自定义消息类型（同时注册到sdk）
     */
    public static void registerCustomMessageType(Class<? extends CustomMessageViewHolderCallback> cls) throws Exception {
        // The SDK registration runs first, so if it throws, the class is not added to the local
        // list either.
        ChatSdk.registerCustomMessageType(cls);
        customMessageTypes.add(cls);
    }

    public static MessageListAdapter.BaseViewHolder createCustomViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each call creates a fresh instance of every registered class just to read its type. The
        // first class whose type equals viewType builds the holder, classes that cannot be
        // instantiated are skipped, and null means no type matched.
        for (Class<? extends CustomMessageViewHolderCallback> cls : customMessageTypes) {
            try {
                CustomMessageViewHolderCallback callback = cls.newInstance();
                if (callback.getMessageType() == viewType) {
                    return callback.onCreateCustomMessageViewHolder(context, parent, viewType);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean bindCustomMessageViewHolder(Context context, MyMessage message, MessageListAdapter.BaseViewHolder holder, int type, MessageListAdapter.MessageActionListener callback) throws InstantiationException, IllegalAccessException {
        // Matches the same way as createCustomViewHolder but on the message's own type.
        // Instantiation errors go to the caller instead of being skipped, and false means no
        // registered type matched.
        for (Class<? extends CustomMessageViewHolderCallback> cls : customMessageTypes) {
            CustomMessageViewHolderCallback cb = cls.newInstance();
            if (cb.getMessageType() == message.getMsgType()) {
                cb.onBindCustomMessageViewHolder(context, message, holder, type, callback);
                return true;
            }
        }
        return false;
    }

    public static long getDefaultDelay() {
        // loginInBackground copies this into the SDK, together with isHistoryEnabled and
        // isMessageSyncEnabled.
        return 0;
    }

    public static boolean isLegacyModeEnabled() {
        return false;
    }

    public static boolean isHistoryEnabled() {
        return true;
    }

    public static boolean isAutoLoginEnabled() {
        return true;
    }

    public static boolean isNotificationEnabled() {
        return true;
    }

    public static boolean isVibrationEnabled() {
        return true;
    }

    public static boolean isSoundEnabled() {
        return true;
    }

    public static boolean isMessageSyncEnabled() {
        return true;
    }

    public static boolean isTypingIndicatorEnabled() {
        return true;
    }

    public static long getHeartbeatInterval() {
        // Milliseconds: 60000 is one minute.
        return 60000;
    }

    public static long getReconnectInterval() {
        // 2 * 60 * 1000 = 120000 milliseconds, two minutes.
        return 2 * 60 * 1000;
    }

    /**
     * Socket服务器地址
     */
    public void setServerAddress(String host_and_port) {
        // Expects host:port, so "host:9000" becomes host "host" and port 9000. Input without a
        // colon is ignored, and a non-numeric port makes parseInt throw NumberFormatException.
        if (host_and_port != null && host_and_port.contains(":")) {
            String[] info = host_and_port.split(":");
            if (info.length >= 2) {
                // An existing connection is logged out before it is replaced, which clears its
                // token so it does not reconnect.
                if (connection != null) {
                    try {
                        connection.logout();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                connection = new ChatConnection(info[0], Integer.parseInt(info[1]));
            }
        }
    }

    /**
     * 设置Web服务器地址并初始化
     *
     * @param context
     * @param webApi
     */
    public void init(Context context, String webApi) {
        // Any previous session is ended first, with errors discarded.
        logoutQuietly();
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context so the singleton does not hold an activity, and falls
        // back to the given context if that is null.
        appContext = applicationContext != null ? applicationContext : context;

        ChatSdk.setWebApi(webApi);
        ChatApiClient.setBaseUrl(webApi);
        ChatApiClient.getInstance(appContext);
        //region 注册内置组件的自定义消息类型
        try {
            registerCustomMessageType(MyCustomMessageServices.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            registerCustomMessageType(MyCustomMessageProduct.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            registerCustomMessageType(MyCustomMessageOrder.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion
        sdkLoginCallback = new RemoteChatClient();
    }

    public void logoutQuietly() {
        try {
            // Exceptions are discarded without being printed.
            logout();
        } catch (Exception e) {
        }
    }

    public void loginInBackground(final String targetId, final String password, final LoginCallback loginEventCallback) {
        // Returns at once while another background login is running.
        if (connecting) {
            return;
        }
        connecting = true;
        final String token = password;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    // Switching to a different user logs the previous one out and waits 500 ms
                    // before the new login.
                    if (!TextUtils.isEmpty(sdkInstance.getCurrentUid()) && !sdkInstance.getCurrentUid().equals(targetId)) {
                        logout();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The password is passed as the token and also as the third credential to the
                    // API client, the SDK and the socket login.
                    ChatApiClient.getInstance(appContext).setCredentials(targetId, token, token);
                    sdkInstance.login(appContext, targetId, token, token, sdkLoginCallback);
                    // The connection is attached as the SDK's message channel before its socket
                    // login starts.
                    sdkInstance.setMessageChannel(connection);

                    //region 登录Socket服务器
                    connection.login(targetId, token, token, loginEventCallback);
                    sdkInstance.setDefaultDelay(getDefaultDelay());
                    sdkInstance.setHistoryEnabled(isHistoryEnabled());
                    sdkInstance.setMessageSyncEnabled(isMessageSyncEnabled());
                    //endregion
                }
                connecting = false;
            }
        }).start();
    }

    /**
     * 打开当前聊天接口
     */
    public void enterChat(final String targetId) {
        // Opens a chat without credentials: it switches user if needed, then logs the SDK in with
        // empty token values and starts no socket login.
        if (!TextUtils.isEmpty(sdkInstance.getCurrentUid()) && !sdkInstance.getCurrentUid().equals(targetId)) {
            logout();
        }
        ChatApiClient.getInstance(appContext).setCredentials(targetId, "", "");
        sdkInstance.login(appContext, targetId, "", "", sdkLoginCallback);
        sdkInstance.setMessageChannel(connection);
    }

    /**
     * 设置当前聊天目标ID，并通知界面监听者
     *
     * @param curId
     */
    public void setCurrentTarget(String curId) {
        currentTarget = curId;
        // The listener is notified on every call, even when the id is unchanged.
        if (chatUiListener != null) {
            chatUiListener.onChattingWithTarget(curId);
        }
    }

    /**
     * 设置聊天界面监听者；首次设置时注册消息监听，新消息到达时通知界面监听者
     *
     * @param chatUiListener
     */
    public void setChatUiListener(ChatUiListener chatUiListener) {
        this.chatUiListener = chatUiListener;
        // The SDK listener is created and registered only once. Later calls only replace
        // chatUiListener, which the listener reads through ChatManager.this when a message is
        // delivered.
        if (messageListener == null) {
            messageListener = new ChatEventListener() {
                @Override
                public void onMessageSaved(MyMessage message) {
                }

                @Override
                public void onSendStatusChanged(MyMessage message, int msg_send_status, String errMsg) {
                }

                @Override
                public void onReceiveStatusChanged(MyMessage message, int msg_send_status, String errMsg) {
                }

                @Override
                public void onMessageSending(MyMessage message) {
                }

                @Override
                public void onUploadProgress(MyMessage message, float percent, String info_msg) {
                }

                @Override
                public void onMessageArrived(MyMessage message) {
                    // The target is read when the message arrives, not when the listener was
                    // registered.
                    final String targetId = getCurrentTarget();
                    if (ChatManager.this.chatUiListener != null) {
                        ChatManager.this.chatUiListener.onMessageArrive(message, targetId);
                    }
                }

                @Override
                public void onMessageSent(MyMessage message) {
                }

                @Override
                public void onMessageUpdated(MyMessage message) {
                }

                @Override
                public void onMessageCleared(MyMessage message) {

                }

                @Override
                public void onMessageRecalled(MyMessage message) {
                }

                @Override
                public void onFileError(MyMessage message, int file_type, String errMsg) {
                }

                @Override
                public void onMessageRead(MyMessage message) {
                }

                @Override
                public void onContactUpdated(String targetID, MyContact contact) {
                }

                @Override
                public void onMessageDeleted(MyMessage message) {
                }

                @Override
                public void onDownloadProgress(MyMessage message, float percent, String info_msg) {
                }
            };
            registerMessageListener(messageListener);
        }
    }

    public String getCurrentTarget() {
        return currentTarget;
    }

    public void logout() {
        // Each step has its own error handling, so a failed socket logout still notifies the UI
        // and logs the SDK out.
        if (connection != null) {
            try {
                connection.logout();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (chatUiListener != null) {
            try {
                chatUiListener.onLogout();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        sdkInstance.logout();
    }


    public Context getAppContext() {
        return appContext;
    }
}

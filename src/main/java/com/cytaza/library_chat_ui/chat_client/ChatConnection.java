/*
 * Bridges the socket client to the chat SDK's message channel: it builds a keep-alive socket for
 * one host and port, turns socket events into SDK status updates and callbacks, and sends chat
 * messages out. The arguments given to login are kept in fields, so a CONNECTED event can log in
 * again through resumeLogin. A NOT_CONNECT event schedules reconnect five seconds later on the
 * main looper. reconnect only starts a connect thread once both callbacks are set and a token is
 * held, so login, setMessageCallback and setConnectionCallback can arrive in any order. Network
 * changes reach it through the static listener list it joins on construction.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytaza.library_chat_sdk.LoginCallback;
import com.cytaza.library_chat_sdk.MessageChannel;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_socket.LogoutInfo;
import com.cytaza.library_socket.SocketCallback;
import com.cytaza.library_socket.SocketClient;
import com.cytaza.library_socket.SocketConfig;
import com.cytaza.library_socket.SocketStatus;

class ChatConnection implements MessageChannel, MyNetworkReceiver.NetworkStateListener {
    private static final String logTag = ChatConnection.class.getSimpleName() + "===";
    private SocketClient socketClient = null;
    /**
     * accountId, loginToken and deviceId hold the last login arguments; an empty loginToken means
     * logged out, and resumeLogin and reconnect both do nothing while it is empty.
     */
    private String accountId = "";
    private String loginToken = "";
    private String deviceId = "";
    private MessageChannel.MessageCallback messageCallback = null;
    private MessageChannel.ConnectionCallback connectionCallback = null;
    /**
     * One-shot: it is set to null after the first LOGINED or NOT_LOGIN status, so a later
     * automatic re-login reports only through connectionCallback.
     */
    private LoginCallback loginCallback = null;

    public ChatConnection(String host, int port) {
        SocketConfig config = new SocketConfig();
        config.setKeepAlive(true);
        config.setHost(host);
        config.setPort(port);
        SocketCallback socketCallback = new SocketCallback() {
            @Override
            public void onMessageAck(SocketClient sender, String msg_server_id, int statusResult) {
                // The local id is looked up before the status update. Status 3 maps to delivered
                // and 4 to read; any other status leaves the stored message untouched and reports
                // status 0 to the callback.
                String msg_local_id = ChatManager.sdkInstance.getLocalIdByServerId(msg_server_id);
                int msg_send_status = 0;

                switch (statusResult) {
                    case 3:
                        msg_send_status = MyMsgServer.MSG_STATUS_DELIVERED;
                        ChatManager.sdkInstance.updateSendStatus(msg_server_id, MyMsgServer.MSG_STATUS_DELIVERED);
                        break;
                    case 4:
                        msg_send_status = MyMsgServer.MSG_STATUS_READ;
                        ChatManager.sdkInstance.updateSendStatus(msg_server_id, MyMsgServer.MSG_STATUS_READ);
                        break;
                    default:
                        break;
                }
                if (messageCallback != null) {
                    messageCallback.onMessageStatusChanged(msg_local_id, msg_server_id, msg_send_status);
                }
            }

            @Override
            public void onMessageReceived(SocketClient sender, String msg_server_id, String basicMessageJson) {
                try {
                    BasicMessage basicMessage = BasicMessage.parseJsonString(basicMessageJson);
                    switch (basicMessage.getBasicMsgType()) {
                        case 0:// 聊天消息，其他类型不处理
                            MyMessage userDefineMsg = MyMessage.parseJsonString(basicMessage.getBasicMsgContentJsonString());
                            userDefineMsg.setMsgServerID(msg_server_id);
                            userDefineMsg.setMsgIsIncoming(true);
                            // Incoming messages have no local id yet, so it is blanked rather than
                            // taken from the sender's JSON.
                            userDefineMsg.setMsgLocalId("");
                            // Only messages of the service chat type keep their body; any other
                            // chat type is turned into an unknown-type message with an empty body
                            // before it is passed on.
                            if (userDefineMsg.getMsgChatType() != MyMsgServer.MSG_CHAT_TYPE_SERVICE) {
                                userDefineMsg.setMsgType(MyMsgServer.MSG_TYPE_UNKNOWN);
                                userDefineMsg.setMsgBody(new MyMessageUnknown());
                            }
                            if (messageCallback != null) {
                                // The callback gets the re-serialized message rather than the raw
                                // JSON, so listeners see the overrides made above.
                                messageCallback.onMessageReceived(userDefineMsg.getTargetUid(), 0, userDefineMsg.getMessageString());
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A message that fails to parse is dropped after the stack trace is printed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onStatusChanged(SocketClient sender, SocketStatus newStatus) {
                switch (newStatus) {
                    case CONNECTED:
                        if (connectionCallback != null) {
                            connectionCallback.onConnected();
                        }
                        // After every connection the saved credentials are replayed; this is what
                        // turns a reconnect back into a logged-in session.
                        resumeLogin();
                        break;
                    case LOGINED:
                        if (connectionCallback != null) {
                            connectionCallback.onLogin(accountId);
                        }
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(accountId, loginToken, deviceId);
                        }
                        loginCallback = null;
                        break;
                    case NOT_LOGIN:
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed("登录失败", accountId, loginToken, deviceId);
                        }
                        loginCallback = null;
                        break;
                    case NOT_CONNECT:
                        if (connectionCallback != null) {
                            connectionCallback.onConnectionLost();
                        }
                        // Retries five seconds after a disconnect. The retry still passes through
                        // reconnect's checks, so nothing happens once logout has cleared the
                        // token.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        }, 5000);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBellReceived(SocketClient sender, int msgType, String uidFrom, String msgServerID, long msgTime) {
                switch (msgType) {
                    case 0:
                        // Bell type 0 marks the message with ack state 1, and type 1 marks it with
                        // state 2. For type 1, an empty server id falls back to the sender's uid:
                        // a type-1 bell from uid "a" with no id updates and reports "a" as the id.
                        ChatManager.sdkInstance.updateMessageAck(uidFrom, msgServerID, msgTime, 1);
                        if (messageCallback != null) {
                            messageCallback.onMessageStatusChanged(uidFrom, msgServerID, 1);
                        }
                        break;
                    case 1:
                        ChatManager.sdkInstance.updateMessageAck(uidFrom, TextUtils.isEmpty(msgServerID) ? uidFrom : msgServerID, msgTime, 2);
                        if (messageCallback != null) {
                            messageCallback.onMessageStatusChanged(uidFrom, TextUtils.isEmpty(msgServerID) ? uidFrom : msgServerID, 2);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLogout(SocketClient sender, LogoutInfo logoutMessage) {//Socket关闭连接回调
                // Clearing the token stops resumeLogin and reconnect from restoring the session
                // after a server-side logout.
                loginToken = "";
                if (connectionCallback != null) {
                    connectionCallback.onLogout(false, logoutMessage.getReason(), "Socket返回：" + logoutMessage.getReason());
                }
            }

            @Override
            public void onUserNotice(SocketClient sender, String uid) {

            }
        };
        socketClient = new SocketClient(config, socketCallback);
        MyNetworkReceiver.listeners.add(this);
    }

    /**
     * Runs on CONNECTED and passes the current loginCallback, which is already null after a
     * completed login.
     */
    private void resumeLogin() {
        if (!TextUtils.isEmpty(loginToken)) {
            login(accountId, loginToken, deviceId, loginCallback);
        }
    }

    private void reconnect() {
        // All three conditions must hold. The connect runs on a new thread, off the main looper
        // thread that the delayed retry uses, and each call starts its own thread.
        if (messageCallback != null && connectionCallback != null && !TextUtils.isEmpty(loginToken)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    socketClient.connect();
                }
            }).start();
        }
    }

    @Override
    public void setMessageCallback(MessageChannel.MessageCallback callback) {
        messageCallback = callback;
        // Setting a callback may supply the last missing condition for reconnect, so each setter
        // tries to connect.
        reconnect();
    }

    @Override
    public void setConnectionCallback(MessageChannel.ConnectionCallback callback) {
        connectionCallback = callback;
        reconnect();
    }

    @Override
    public void acknowledgeMessage(MyMessage msg) {
        if (msg != null && msg.isMsgIsIncoming()) {
            // Only incoming messages are acknowledged, by their server id.
            socketClient.acknowledge(msg.getMsgServerID());
        }
    }

    /**
     * The three strings are stored as account id, token and device id, whatever their parameter
     * names say; only the token is sent in the socket login. The work runs on a new thread and
     * branches on the socket status at that moment.
     */
    public void login(String name_tag_key_uid, String pwd_password, String nickname_name_token, LoginCallback callback) {
        this.accountId = name_tag_key_uid;
        this.loginToken = pwd_password;
        this.deviceId = nickname_name_token;
        this.loginCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // CONNECTED sends the token. LOGINED reports success at once with the stored
                    // values. Any other status starts a reconnect, and its CONNECTED event comes
                    // back here through resumeLogin.
                    if (socketClient.getStatus() == SocketStatus.CONNECTED) {
                        socketClient.login(loginToken);
                    } else if (socketClient.getStatus() == SocketStatus.LOGINED) {
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(accountId, loginToken, deviceId);
                            loginCallback = null;
                        }
                    } else {
                        reconnect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    public void logout() {
        try {
            // The token is cleared first, so the NOT_CONNECT retry and network changes do not
            // reconnect.
            loginToken = "";
            if (socketClient != null) {
                socketClient.logout();
            }
            // Reports a user-initiated logout (first argument true), unlike the socket-side
            // onLogout, which passes false.
            connectionCallback.onLogout(true, "", "用户退出");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络连接状态变化
     *
     * @param hasInternet
     */
    @Override
    public void onNetworkChanged(boolean hasInternet) {
        try {
            // Reconnects when internet returns unless already logged in; reconnect itself still
            // requires both callbacks and a token.
            if (hasInternet && socketClient != null
                    && !socketClient.getStatus().equals(SocketStatus.LOGINED)) {
                //网络连接恢复，尝试重新连接
                reconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyMsgUserInfo getSenderInfo(MyMessage message) {
        // Reuses the message's own sender object when present. It then overwrites the account id
        // with this connection's id, and the name and avatar with the SDK's current contact when
        // one is set.
        MyMsgUserInfo info = message.getMsgFrom();
        if (info == null) {
            info = new MyMsgUserInfo();
        }
        info.setAccountIdAndCheckOthers(String.valueOf(accountId));
        MyContact contact = ChatManager.sdkInstance.getCurrentContact();
        if (contact != null) {
            info.setName(contact.getName());
            info.setAvatar(contact.getContactAvatar());
        }
        return info;
    }

    @Override
    public boolean sendMessage(String target_id, int msg_bell_type, String msg_server_id) {
        try {
            BasicMessage basicMessage = new BasicMessage();
            basicMessage.setBasicMsgType(msg_bell_type);
            if (msg_bell_type == 0) {
                MyMsgServer msgMyChat = MyMsgServer.parseJsonString(msg_server_id);
                basicMessage.setBasicMsgContent(msgMyChat);
                socketClient.send(msgMyChat.getMsgLocalId(), msgMyChat.getMsgToUid(), basicMessage.getMessageString());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

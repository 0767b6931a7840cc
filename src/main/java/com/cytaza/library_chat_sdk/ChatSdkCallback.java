package com.cytaza.library_chat_sdk;

/** Connection and login state of the chat, as ChatSdk reports it to its listeners. */
public interface ChatSdkCallback {
    void onConnected();

    void onConnectionLost();

    void onLogin(String uid);

    /**
     * @param isLocalLogout true when this side logged out, false when the server ended the session
     */
    void onLogout(boolean isLocalLogout, String reason, String extra);
}

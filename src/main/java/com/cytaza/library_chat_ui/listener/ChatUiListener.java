package com.cytaza.library_chat_ui.listener;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

/** What ChatManager tells the app's chat screens. */
public interface ChatUiListener {
    void onChattingWithTarget(String targetUid);

    /** A message arrived; currentTargetUid is the conversation open at that moment ("" when none). */
    void onMessageArrive(MyMessage message, String currentTargetUid);

    void onLogout();
}

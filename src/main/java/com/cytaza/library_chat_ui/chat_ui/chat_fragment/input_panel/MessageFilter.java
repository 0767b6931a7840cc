/*
 * Declares one predicate that decides whether a MyMessage should be sent, with a multi flag passed
 * alongside it.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

public interface MessageFilter {
    boolean shouldSendMessage(MyMessage message, boolean multi);
}

package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import androidx.fragment.app.Fragment;

import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MessageFilter;

/** What an input action works with: the chat screen, the two sides, and where messages go. */
public class InputBodyActionContext {
    public final Fragment fragment;
    public final String fromUid;
    public final String toUid;
    public final MessageFilter messageSender;

    public InputBodyActionContext(Fragment fragment, String fromUid, String toUid, int chatType, MessageFilter messageSender, boolean enabled) {
        this.fragment = fragment;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.messageSender = messageSender;
    }
}

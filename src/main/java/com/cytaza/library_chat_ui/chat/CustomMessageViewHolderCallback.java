/*
 * Lets a custom message body, on top of MyCustomMsgBodyInterface, supply its own list rows. The
 * create method builds a MessageListAdapter view holder for a view type. The bind method fills
 * that holder for one message at a data-source index, and receives the adapter's action listener
 * for user events.
 */
package com.cytaza.library_chat_ui.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;

/**
 * Custom message body that supplies its own view holder for the message list.
 */

public interface CustomMessageViewHolderCallback extends MyCustomMsgBodyInterface {

    MessageListAdapter.BaseViewHolder onCreateCustomMessageViewHolder(Context context, ViewGroup parent, int viewType);

    void onBindCustomMessageViewHolder(Context context, MyMessage myMessage, final MessageListAdapter.BaseViewHolder viewHolder, int dataSourceIndex, MessageListAdapter.MessageActionListener messageActionsListener);
}

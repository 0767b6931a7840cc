package com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

import java.util.List;

/**
 * The conversation's message list. The adapter holds the messages newest first and the list is
 * laid out reversed, so the newest message is at the bottom. Older pages are asked for (through
 * loadMessages) when the list opens and whenever it is scrolled to its top.
 */
public class MyMsgListWidget extends FrameLayout {
    private final RecyclerView recyclerView;
    private final MessageListAdapter adapter;
    private MsgListEventListener eventListener;
    private boolean loading = false;
    private boolean allLoaded = false;

    public interface MsgListEventListener extends MessageListAdapter.MessageActionListener {
        /** Load the page older than lastMessage (null = the newest page) and hand it to listItem. */
        void loadMessages(MyMessage lastMessage, MsgListItem listItem);

        void onListTouched();
    }

    public interface MsgListItem {
        /** messages newest first; fewer than asked for means there are no older ones */
        void onMessagesLoaded(MyMessage lastMessage, List<MyMessage> messages);
    }

    public MyMsgListWidget(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MyMsgListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new MessageListAdapter(recyclerView, new MessageListAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(MyMessage message) {
                if (eventListener != null) eventListener.onAvatarClick(message);
            }

            @Override
            public boolean onItemLongClick(MyMessage message) {
                return eventListener != null && eventListener.onItemLongClick(message);
            }

            @Override
            public void onItemClick(MyMessage message) {
                if (eventListener != null) eventListener.onItemClick(message);
            }

            @Override
            public void onStatusClick(MyMessage message) {
                if (eventListener != null) eventListener.onStatusClick(message);
            }

            @Override
            public void onResendClick(MyMessage message) {
                if (eventListener != null) eventListener.onResendClick(message);
            }

            @Override
            public void onMessageCallback(MyMessage message, View view, Object param) {
                if (eventListener != null) eventListener.onMessageCallback(message, view, param);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadOlder();
                }
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && eventListener != null) {
                    eventListener.onListTouched();
                }
                return false;
            }
        });
    }

    /** Sets the listener and loads the newest page. */
    public void setOnWidgetEventCallback(MsgListEventListener listener) {
        eventListener = listener;
        resetMessages();
    }

    private void loadOlder() {
        if (loading || allLoaded || eventListener == null || adapter.getItemCount() == 0) {
            return;
        }
        load(adapter.getLastMessage());
    }

    private void load(MyMessage lastMessage) {
        loading = true;
        eventListener.loadMessages(lastMessage, new MsgListItem() {
            @Override
            public void onMessagesLoaded(MyMessage last, List<MyMessage> messages) {
                loading = false;
                allLoaded = messages == null || messages.isEmpty();
                if (last == null) {
                    // the newest page, read after any message sent meanwhile was stored
                    adapter.setMessages(messages);
                } else if (last == adapter.getLastMessage()) {
                    adapter.appendMessages(messages);
                }
            }
        });
    }

    /** Empties the list and loads the newest page again. */
    public void resetMessages() {
        adapter.clearMessages();
        allLoaded = false;
        loading = false;
        if (eventListener != null) {
            load(null);
        }
    }

    /** A message sent from here. */
    public void addMessage(MyMessage message) {
        adapter.prependMessage(message);
        scrollToBottom();
    }

    public void insertMessage(MyMessage message) {
        addMessage(message);
    }

    public void addReceivedMessage(MyMessage message) {
        addMessage(message);
    }

    /** Redraws the shown message that is the same as this one (status, progress, media). */
    public void refreshMessage(MyMessage message) {
        adapter.updateMessage(message);
    }

    public void updateContact(String targetUid, MyContact contact) {
        adapter.updateContactInfo(contact);
    }

    public void scrollToBottom() {
        recyclerView.scrollToPosition(0);
    }
}

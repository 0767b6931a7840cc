/*
 * Hosts the emoji panel and the actions panel in one layout, shows one at a time, and turns their
 * events into InputBodyCallback calls: an emoji tap sends the emoji's code as text, the delete key
 * maps to onDeleteClicked, and a chosen action to onActionClicked. Activity and permission results
 * go to the actions panel only.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager.Emoji;

import java.util.List;

public class MyInputBodyWidget extends RelativeLayout {

    private MyInputBodyEmojiWidget emojiWidget;
    private MyInputBodyActionsWidget actionsWidget;

    public MyInputBodyWidget(Context context) {
        super(context);
        init(context);
        onFinishInflate();
    }

    public MyInputBodyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyInputBodyWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.my_input_body_widget, this, true);
    }

    /**
     * True while the actions panel is showing; showActions and showEmojis keep the two panels
     * mutually exclusive.
     */
    public boolean isActionsVisible(){
        return actionsWidget.getVisibility() == View.VISIBLE;
    }

    public void refresh(){
        emojiWidget.refresh();
        actionsWidget.refresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        actionsWidget.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        actionsWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private InputBodyCallback callback = null;

    /**
     * The callback is kept in a field and read at event time, so it also serves the emoji listener
     * wired in onFinishInflate; emoji taps before this call are dropped.
     */
    public void setActions(List<InputBodyAction> actions, InputBodyCallback callback) {
        this.callback = callback;


        actionsWidget.setMyInputActions(actions);
        // Replaces any earlier actions listener, so calling setActions again rewires both panels
        // to the newest callback.
        actionsWidget.setOnWidgetEventCallback(new MyInputBodyActionsWidget.ActionsWidgetCallback() {
            @Override
            public void onActionSelected(InputBodyAction action) {
                if (MyInputBodyWidget.this.callback != null) {
                    MyInputBodyWidget.this.callback.onActionClicked(action);
                }
            }
        });
    }

    public void showActions() {
        actionsWidget.setVisibility(VISIBLE);
        emojiWidget.setVisibility(GONE);
    }

    public void showEmojis() {
        emojiWidget.setVisibility(VISIBLE);
        actionsWidget.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views can be found only once the layout is inflated, which is why the context-only
        // constructor calls this method itself.
        this.emojiWidget = findViewById(R.id.input_body_emojis_widget);
        this.actionsWidget = findViewById(R.id.input_body_actions_widget);

        this.emojiWidget.setOnWidgetEventCallback(new MyInputBodyEmojiWidget.EmojiWidgetListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                if (MyInputBodyWidget.this.callback != null) {
                    // The emoji is passed on as its code string, not as the Emoji object.
                    MyInputBodyWidget.this.callback.onTextSent(emoji.getCode());
                }
            }

            @Override
            public void onDeleteClick() {
                if (MyInputBodyWidget.this.callback != null) {
                    MyInputBodyWidget.this.callback.onDeleteClicked();
                }
            }
        });
    }

    public interface InputBodyCallback {
        void onTextSent(String text);

        void onDeleteClicked();

        void onActionClicked(InputBodyAction action);
    }
}

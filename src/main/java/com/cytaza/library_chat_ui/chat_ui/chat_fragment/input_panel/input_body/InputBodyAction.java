/*
 * Base for one entry of the actions panel: a subclass supplies its category and click behaviour,
 * setOwner attaches an owner context, and sendMessage passes messages to that owner's
 * messageSender. Activity and permission results arrive through two empty hooks that subclasses
 * may override.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Intent;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

/**
 * Base class for an action offered in the input body's actions panel.
 */

public abstract class InputBodyAction {
    private InputBodyActionContext owner;
    private int actionId;
    private String title;

    protected InputBodyAction(int actionId, String title){
        this.actionId = actionId; this.title = title;
    }

    public InputBodyActionContext getOwner() {
        return owner;
    }

    public void setOwner(InputBodyActionContext owner) {
        this.owner = owner;
    }

    /**
     * @return Action Id
     */
    public int getActionId() { return actionId; }

    public abstract int getCategory();

    public abstract void onClick();

    public String getTitle() {
        return title;
    }

    /**
     * Packs the category above a one-byte code, so requestCode must be 0 to 255; category 2 with
     * code 5 gives (3 << 8) + 5 = 773, and the +1 keeps even category 0 results above 255.
     */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & ~0xFF) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Shift category up 8 bits
        return ((getCategory() + 1) << 8) + (requestCode & 0xFF);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    }

    /**
     * setOwner must have been called first, since the owner is dereferenced directly.
     */
    protected void sendMessage(MyMessage message, boolean newDate) {
        getOwner().messageSender.shouldSendMessage(message, newDate);
    }

}

package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

/** Sender or receiver of a message. */
@Keep
public class MyMsgUserInfo {
    private String accountId = "";
    private String name = "";
    private String avatar = "";

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** A different account id clears name and avatar, which belonged to the previous account. */
    public void setAccountIdAndCheckOthers(String accountId) {
        if (this.accountId == null || !this.accountId.equals(accountId)) {
            this.name = "";
            this.avatar = "";
        }
        this.accountId = accountId;
    }
}

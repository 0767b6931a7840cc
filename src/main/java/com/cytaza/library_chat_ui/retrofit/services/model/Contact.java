/*
 * Holds one chat account's id, name, avatar and detail text behind getters only; @Keep stops code
 * shrinking from removing or renaming the class and its fields.
 */
package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

/** A chat account as the api/im/user calls describe it. */
@Keep
public class Contact {
    private String accountId;
    private String name;
    private String avatar;
    private String detail;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDetail() {
        return detail;
    }
}

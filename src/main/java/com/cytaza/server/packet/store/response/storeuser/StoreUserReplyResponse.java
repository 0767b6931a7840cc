/*
 * Response payload with a single string, quickReplays, read and written through a plain getter and
 * setter.
 */
package com.cytaza.server.packet.store.response.storeuser;

import com.cytaza.server.packet.store.response.common.Response;

public class StoreUserReplyResponse extends Response {

    /**
     * No default, so getQuickReplays returns null until the setter runs.
     */
    private String quickReplays;

    public String getQuickReplays() {
        return quickReplays;
    }

    public void setQuickReplays(String quickReplays) {
        this.quickReplays = quickReplays;
    }
}

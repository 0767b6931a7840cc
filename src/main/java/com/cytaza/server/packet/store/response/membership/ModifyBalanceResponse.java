/*
 * Holds the balance string returned after a balance change. The constructors follow the layout of
 * a Kotlin class that has a default value for its one argument.
 */
package com.cytaza.server.packet.store.response.membership;

import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModifyBalanceResponse extends Response {

    private String balance;

    /**
     * Passing mask 1 sends this call through the defaulting constructor, so balance ends up null.
     */
    public ModifyBalanceResponse() {
        this(null, 1, null);
    }

    public ModifyBalanceResponse(String balance) {
        super(null, null, 3, null);
        this.balance = balance;
    }

    // Kotlin default-argument constructor: bit 0 of mask means balance defaults to null
    public ModifyBalanceResponse(String balance, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : balance);
    }

    public final String getBalance() {
        return this.balance;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }
}

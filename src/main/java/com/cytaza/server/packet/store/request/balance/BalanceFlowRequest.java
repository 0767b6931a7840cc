/*
 * Holds the query parameters for a balance flow lookup: page, size, a condition type, an input
 * order number and a user id. All of them are boxed, so each can stay null. It extends Request,
 * which makes it Serializable, but not PageRequest, so it does not get that class's page 1 and
 * size 10 defaults.
 */
package com.cytaza.server.packet.store.request.balance;

import com.cytaza.server.packet.store.request.common.Request;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BalanceFlowRequest extends Request {
    private Integer page;
    private Integer size;
    private Integer conditionType;
    private String inputOrderNo;
    private Long uid;

    public BalanceFlowRequest() {
        // Mask 31 is binary 11111, which sets all five bits, so every field of a no-argument
        // instance starts as null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public BalanceFlowRequest(Integer page, Integer size, Integer conditionType, String inputOrderNo, Long uid) {
        this.page = page;
        this.size = size;
        this.conditionType = conditionType;
        this.inputOrderNo = inputOrderNo;
        this.uid = uid;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default
    public BalanceFlowRequest(Integer page, Integer size, Integer conditionType, String inputOrderNo, Long uid,
                              int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 page, 2 size, 4 conditionType, 8 inputOrderNo, 0x10 uid.
        // For example, mask 6 passes page, inputOrderNo and uid through and sets size and
        // conditionType to null.
        this((mask & 1) != 0 ? null : page, (mask & 2) != 0 ? null : size, (mask & 4) != 0 ? null : conditionType,
                (mask & 8) != 0 ? null : inputOrderNo, (mask & 0x10) != 0 ? null : uid);
    }

    public final Integer getPage() {
        return page;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }

    public final Integer getSize() {
        return size;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final Integer getConditionType() {
        return conditionType;
    }

    public final void setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
    }

    public final String getInputOrderNo() {
        return inputOrderNo;
    }

    public final void setInputOrderNo(String inputOrderNo) {
        this.inputOrderNo = inputOrderNo;
    }

    public final Long getUid() {
        return uid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }
}

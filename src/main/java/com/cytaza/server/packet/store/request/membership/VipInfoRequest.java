/*
 * Request carrying a user id, a membership card type id and remarks. Each can be null and is
 * stored without checks.
 */
package com.cytaza.server.packet.store.request.membership;

import com.cytaza.server.packet.store.request.common.Request;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VipInfoRequest extends Request {
    // 用户id
    private Long uid;
    // 会员卡种类id
    private Long cardId;
    // 备注
    private String remarks;

    public VipInfoRequest() {
        // Mask 7 is binary 111, which sets all three bits, so the default instance has uid, cardId
        // and remarks all null.
        this(null, null, null, 7, null);
    }

    public VipInfoRequest(Long uid, Long cardId, String remarks) {
        this.uid = uid;
        this.cardId = cardId;
        this.remarks = remarks;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null
    public VipInfoRequest(Long uid, Long cardId, String remarks, int mask, DefaultConstructorMarker marker) {
        // Bits map in parameter order: 1 uid, 2 cardId, 4 remarks. For example, mask 2 passes uid
        // and remarks through and sets cardId to null.
        this((mask & 1) != 0 ? null : uid, (mask & 2) != 0 ? null : cardId, (mask & 4) != 0 ? null : remarks);
    }

    public final Long getUid() {
        return uid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }

    public final Long getCardId() {
        return cardId;
    }

    public final void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

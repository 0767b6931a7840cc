/*
 * Returns a cash-out calculation: actualMoney as a Long, and dialogShowCharge and serviceCharge as
 * strings. The charge fields are text, not numbers, so callers show them as given rather than
 * doing arithmetic on them.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public final class CalcCashOutV3Res extends Response {
    private Long actualMoney;
    private String dialogShowCharge;
    private String serviceCharge;

    public CalcCashOutV3Res() {
        super(null, null, 3, null);
    }

    public final Long getActualMoney() {
        return this.actualMoney;
    }

    public final String getDialogShowCharge() {
        return this.dialogShowCharge;
    }

    public final String getServiceCharge() {
        return this.serviceCharge;
    }

    public final void setActualMoney(Long actualMoney) {
        this.actualMoney = actualMoney;
    }

    public final void setDialogShowCharge(String dialogShowCharge) {
        this.dialogShowCharge = dialogShowCharge;
    }

    public final void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}

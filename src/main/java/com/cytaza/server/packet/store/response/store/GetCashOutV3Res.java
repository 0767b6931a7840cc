/*
 * Returns what a cash-out screen needs: the amount available to withdraw, text describing the
 * service charge, and the BankInfo of the target card. No field is checked or defaulted, so each
 * one is null until its setter runs.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.cytaza.server.packet.store.response.common.Response;

public final class GetCashOutV3Res extends Response {
    /**
     * 可提现金额/分
     */
    private Long canCashOutMoney;
    /**
     * 服务费文案描述
     */
    private String serviceCharge;
    /**
     * 银行卡信息
     */
    private BankInfo bankInfo;

    public GetCashOutV3Res() {
        super(null, null, 3, null);
    }

    public final BankInfo getBankInfo() {
        return this.bankInfo;
    }

    public final Long getCanCashOutMoney() {
        return this.canCashOutMoney;
    }

    public final String getServiceCharge() {
        return this.serviceCharge;
    }

    public final void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public final void setCanCashOutMoney(Long canCashOutMoney) {
        this.canCashOutMoney = canCashOutMoney;
    }

    public final void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}

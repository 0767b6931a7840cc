/*
 * Carries the two Long results of a fee trial calculation, each null until its setter runs. The
 * class does no arithmetic, so any relation between the two amounts is left to whoever fills it.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

/**
 * 试算手续费
 */
public final class CalculationFeeResponse extends Response {

    private Long actualAmount;  //实际提现金额
    private Long feeAmount;     //服务费

    public CalculationFeeResponse() {
        super(null, null, 3, null);
    }

    public final Long getActualAmount() {
        return this.actualAmount;
    }

    public final Long getFeeAmount() {
        return this.feeAmount;
    }

    public final void setActualAmount(Long actualAmount) {
        this.actualAmount = actualAmount;
    }

    public final void setFeeAmount(Long feeAmount) {
        this.feeAmount = feeAmount;
    }
}

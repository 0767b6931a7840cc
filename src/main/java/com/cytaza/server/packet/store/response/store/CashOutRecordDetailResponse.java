/*
 * Gathers the full record of one cash-out request: amounts, bank and phone details, order number,
 * status and the times the request passed through. actualMoney, cashOutMoney and originBalance are
 * Long values. The times, the status and the service charge are kept as strings, so no parsing or
 * formatting happens here. All thirteen fields start null and the final accessors pass values
 * through unchanged, so callers must handle any missing field.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public final class CashOutRecordDetailResponse extends Response {

    /**
     * Unboxing any of the Long amounts while it is null throws NullPointerException, so check
     * before doing arithmetic.
     */
    private Long actualMoney;
    private String bankNoticeTime;
    private String cashOutBank;
    private Long cashOutMoney;
    private String cashOutPhone;
    private String cashOutTitle;
    private String confirmTime;
    private String orderNo;
    private Long originBalance;
    private String receiveBankNo;
    /**
     * Free text; this class does not restrict it to any set of values.
     */
    private String requestStatus;
    private String requestTime;
    /**
     * A string here, as in CalcCashOutV3Res, so it cannot be combined with the Long amounts
     * without parsing.
     */
    private String serviceCharge;

    public CashOutRecordDetailResponse() {
        super(null, null, 3, null);
    }

    public final Long getActualMoney() {
        return this.actualMoney;
    }

    public final String getBankNoticeTime() {
        return this.bankNoticeTime;
    }

    public final String getCashOutBank() {
        return this.cashOutBank;
    }

    public final Long getCashOutMoney() {
        return this.cashOutMoney;
    }

    public final String getCashOutPhone() {
        return this.cashOutPhone;
    }

    public final String getCashOutTitle() {
        return this.cashOutTitle;
    }

    public final String getConfirmTime() {
        return this.confirmTime;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final Long getOriginBalance() {
        return this.originBalance;
    }

    public final String getReceiveBankNo() {
        return this.receiveBankNo;
    }

    public final String getRequestStatus() {
        return this.requestStatus;
    }

    public final String getRequestTime() {
        return this.requestTime;
    }

    public final String getServiceCharge() {
        return this.serviceCharge;
    }

    public final void setActualMoney(Long actualMoney) {
        this.actualMoney = actualMoney;
    }

    public final void setBankNoticeTime(String bankNoticeTime) {
        this.bankNoticeTime = bankNoticeTime;
    }

    public final void setCashOutBank(String cashOutBank) {
        this.cashOutBank = cashOutBank;
    }

    public final void setCashOutMoney(Long cashOutMoney) {
        this.cashOutMoney = cashOutMoney;
    }

    public final void setCashOutPhone(String cashOutPhone) {
        this.cashOutPhone = cashOutPhone;
    }

    public final void setCashOutTitle(String cashOutTitle) {
        this.cashOutTitle = cashOutTitle;
    }

    public final void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOriginBalance(Long originBalance) {
        this.originBalance = originBalance;
    }

    public final void setReceiveBankNo(String receiveBankNo) {
        this.receiveBankNo = receiveBankNo;
    }

    public final void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public final void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public final void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}

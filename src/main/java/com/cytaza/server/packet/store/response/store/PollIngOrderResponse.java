/*
 * Returns the result of polling an order's status as a nullable Integer, read by isSuccess() and
 * written by setSuccess().
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

/**
 * 轮询订单状态
 */
public final class PollIngOrderResponse extends Response {

    private Integer isSuccess;

    public final Integer isSuccess() {
        return this.isSuccess;
    }

    public final void setSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }
}

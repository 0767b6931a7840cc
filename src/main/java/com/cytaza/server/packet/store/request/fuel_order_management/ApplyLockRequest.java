/*
 * Request holding a lock flag that lock() sets to 1 and unlock() sets to 0. Both return this, so
 * the call can be chained, as in new ApplyLockRequest().lock().
 */
package com.cytaza.server.packet.store.request.fuel_order_management;

import com.cytaza.server.packet.store.request.common.Request;

public class ApplyLockRequest extends Request {
    /**
     * Null until lock, unlock or the setter runs.
     */
    private Integer applyLock;

    public Integer getApplyLock() {
        return applyLock;
    }

    public ApplyLockRequest lock() {
        this.applyLock = 1;
        return this;
    }

    public void setApplyLock(Integer applyLock) {
        this.applyLock = applyLock;
    }

    public ApplyLockRequest unlock() {
        this.applyLock = 0;
        return this;
    }
}

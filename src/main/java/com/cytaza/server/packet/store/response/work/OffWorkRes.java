/*
 * Returns the on-work and off-work times for one shift on top of Response. Both are kept as
 * Strings, not numbers, so their format is whatever the producer writes, and each stays null until
 * set.
 */
package com.cytaza.server.packet.store.response.work;

import com.cytaza.server.packet.store.response.common.Response;

public class OffWorkRes extends Response {
    private String offWorkTime;
    private String onWorkTime;

    public String getOffWorkTime() {
        return this.offWorkTime;
    }

    public String getOnWorkTime() {
        return this.onWorkTime;
    }

    public void setOffWorkTime(String offWorkTime) {
        this.offWorkTime = offWorkTime;
    }

    public void setOnWorkTime(String onWorkTime) {
        this.onWorkTime = onWorkTime;
    }
}

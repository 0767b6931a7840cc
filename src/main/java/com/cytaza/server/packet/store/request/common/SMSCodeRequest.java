/*
 * Request that carries a single phone string and is Serializable through Request.
 */
package com.cytaza.server.packet.store.request.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SMSCodeRequest extends Request {
    // 手机号
    private String phone;

    public SMSCodeRequest() {
        // Mask 1 sets the only bit, so the default instance has a null phone, which stays null
        // until setPhone runs.
        this(null, 1, null);
    }

    public SMSCodeRequest(String phone) {
        this.phone = phone;
    }

    // Default-arguments constructor: phone defaults to null
    public SMSCodeRequest(String phone, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : phone);
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}

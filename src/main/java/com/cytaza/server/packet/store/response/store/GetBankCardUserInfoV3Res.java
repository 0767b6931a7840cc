/*
 * Returns the cardholder's real name and a card number string, legaCardNumber, both null until
 * set. The values pass through the final setters and getters unchanged, with no masking or format
 * check here.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public final class GetBankCardUserInfoV3Res extends Response {
    private String legaCardNumber;
    private String realName;

    public GetBankCardUserInfoV3Res() {
        super(null, null, 3, null);
    }

    public final String getLegaCardNumber() {
        return this.legaCardNumber;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final void setLegaCardNumber(String legaCardNumber) {
        this.legaCardNumber = legaCardNumber;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }
}

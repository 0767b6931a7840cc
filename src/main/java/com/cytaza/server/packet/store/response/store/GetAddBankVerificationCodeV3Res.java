package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

/**
 * The serial number ties the code that was sent to the card that is added with it.
 */
public class GetAddBankVerificationCodeV3Res extends Response {
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}

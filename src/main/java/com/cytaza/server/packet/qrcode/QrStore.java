/*
 * Single-field bean holding a nullable Long store id carried in a QR code's JSON string.
 */
package com.cytaza.server.packet.qrcode;

/**
 * Payload of QrCodeCommand.STORE.
 */
public class QrStore {

    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

/*
 * Bean pairing a store id with a staff id; both are nullable Longs, so either can be absent from
 * the QR code's JSON.
 */
package com.cytaza.server.packet.qrcode;

/**
 * Payload of QrCodeCommand.FUEL.
 */
public class QrFuel {

    private Long storeId;
    private Long staffId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }
}

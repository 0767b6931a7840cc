/*
 * Single-field bean whose nullable Long id travels inside a QR code's JSON string.
 */
package com.cytaza.server.packet.qrcode;

/**
 * Payload of QrCodeCommand.CAR_WASHER.
 */
public class QrCarWasher {

    private Long carWasherId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public void setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
    }
}

/*
 * Bean pairing a virtual card id, a nullable Long, with the card's password as a String, both
 * carried in the QR code's JSON.
 */
package com.cytaza.server.packet.qrcode;

/**
 * Payload of QrCodeCommand.USE_VIRTUAL_CARD.
 */
public class QrUseVirtualCard {

    private Long cardId;
    private String cardPwd;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }
}

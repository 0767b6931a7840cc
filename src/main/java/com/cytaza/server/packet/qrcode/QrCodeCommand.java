/*
 * Enumerates the actions a scanned QR code can request, each pairing a numeric code from 1 to 7
 * with a Chinese label.
 */
package com.cytaza.server.packet.qrcode;

/**
 * 二维码指令
 *
 */
public enum QrCodeCommand {

    CAR_WASHER(1, "洗车机扫码"),
    FUEL(2, "扫码加油"),
    STORE(3, "关注店铺"),
    USER_ID(4, "用户ID"),
    CHAT_GROUP(5, "扫码加群"),
    FUEL_PRODUCT(6, "扫码并购物"),
    USE_VIRTUAL_CARD(7, "使用虚拟卡");


    public Integer code;
    public String msg;

    QrCodeCommand(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

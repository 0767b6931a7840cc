package com.cytaza.server.packet.store.constant;

/**
 * 卡赠送类型 Card_Gift
 *
 */
public enum CardGiftType {

    /**
     * Names the card purchase a gift came from, either a gift card or a times card.
     */
    GIFT_CARD,//购买礼品卡赠送
    GIFT_TIMES; //购买次卡赠送


}

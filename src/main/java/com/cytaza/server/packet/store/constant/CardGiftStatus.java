package com.cytaza.server.packet.store.constant;

/**
 * 礼品卡赠送状态
 *
 */
public enum CardGiftStatus {

    /**
     * Only WAIT_RECEPTION awaits the other party, and the rest record their answer or a cancel.
     */
    WAIT_RECEPTION, //待对方签收
    HAS_RECEPTION, // 对方已签收
    REFUSED, //对方拒绝
    CANCELED; //已取消

}

package com.cytaza.server.packet.store.constant;

/**
 * 清洗订单状态
 *
 */
public enum WasherOrderStatus {

    /**
     * Only NO_PAY is unpaid, and every later status describes an order already paid.
     */
    NO_PAY, //等待支付
    PAYED_NOT_START, //已支付  尚未开始清洗
    PAYED_WASHING, //已支付  清洗中
    PAYED_FINISH, //已支付  清洗完成
    USER_STOP_WASH, //已支付  用户中断清洗
    PAYED_USER_CANCEL, //已支付  用户退款
    PAYED_FA_LOCK_SUCCESS, // 已支付,交车已锁车
    PAYED_TT1_WAIT_IN, //已支付,等待车进入
    PAYED_START_TIMEOUT, //已支付,启动超时
    STORE_STOP_WASH, //已支付,店铺远程中断
    PAYED_CAR_INTO_TIMEOUT, //已支付,车进入超时
    PAYED_WP1_LOCKED, // 净饮锁定
    PAYED_WP1_WORKING // 净饮工作中
    ;

}

package com.cytaza.server.packet.store.constant;

/**
 * 通用退款状态
 *
 */
public enum BackStatus {

    /**
     * Grouped by stage: the user request, the staff decision, shipping and receipt, the bank
     * refund, then the endings.
     */
    USER_APPLY, //用户申请退货

    STAFF_AGREE, //同意退货,等待用户发货
    STAFF_REFUSE, // 拒绝退货

    USER_SHIPPED,//用户已发货
    STAFF_RECEIVE_AGREE, // 仓库已收货,同意申请
    STAFF_RECEIVE_REFUSE,// 拒绝已收货,拒绝申请

    BANK_PENDING, // 银行处理中
    BANK_SUCCESS, // 退款成功
    BANK_FAIL, // 退款失败

    USER_CANCEL, //用户取消退货

    BACK_TO_BALANCE_SUCCESS; //退款至用户余额成功

}

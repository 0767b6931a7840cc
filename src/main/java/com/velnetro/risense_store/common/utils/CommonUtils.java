/*
 * Turns each return-order status into the fixed Chinese label shown for it, through a single
 * switch. A status without a case falls through and yields the empty string the result starts as.
 */
package com.velnetro.risense_store.common.utils;

import com.cytaza.server.packet.store.constant.BackStatus;

public class CommonUtils {

    public static String backOrderState(BackStatus state) {
        String show = "";
        // Switching on a null state throws NullPointerException before any case is reached.
        switch (state) {
            case USER_APPLY:
                show = "待审核";
                break;
            case STAFF_AGREE:
                show = "等待用户寄出";
                break;
            case STAFF_REFUSE:
                show = "拒绝申请";
                break;
            case USER_CANCEL:
                show = "用户取消申请";
                break;
            case USER_SHIPPED:
                show = "用户已寄出货品";
                break;
            case STAFF_RECEIVE_REFUSE:
                show = "收到退货并拒绝退款";
                break;
            case STAFF_RECEIVE_AGREE:
                show = "收到退货并同意退款";
                break;
            case BANK_PENDING:
                show = "银行退款中";
                break;
            case BANK_FAIL:
                show = "退款失败";
                break;
            case BANK_SUCCESS:
                show = "退款成功";
                break;

            case BACK_TO_BALANCE_SUCCESS:
                show = "退款到余额成功";
                break;
        }
        return show;
    }

}

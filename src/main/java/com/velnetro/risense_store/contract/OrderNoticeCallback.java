/*
 * Receives one page of order notices with a success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.notice.PageOrderNoticeResponse;

// 回调
public interface OrderNoticeCallback {
    void onOrderNoticePage(boolean success, String msg, PageOrderNoticeResponse rsp);
}

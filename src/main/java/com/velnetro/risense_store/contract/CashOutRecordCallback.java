/*
 * Gets the detail of a cash-out record with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.CashOutRecordDetailResponse;

public interface CashOutRecordCallback {
    void onCashOutRecordDetail(boolean success, String msg, CashOutRecordDetailResponse res);
}

/*
 * Reports bank card results: an update with its response and boxed id, or a card list response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;

public interface BankCardCallback2 {
    void onBankCardUpdated(boolean success, String msg, Response rsp, Long id);

    void onBankCardList(boolean success, String msg, GetBankCardListV3Res rsp);
}

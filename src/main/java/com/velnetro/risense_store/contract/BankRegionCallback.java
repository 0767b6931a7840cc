/*
 * Returns region info for enterprise banks, and bank names as a BankNameResponse, each with a
 * success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.payauth.EnterpriseBankRegionInfoResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;

public interface BankRegionCallback {
    void onBankRegionInfo(boolean success,String message,EnterpriseBankRegionInfoResponse res);
    void onBankNameLoaded(boolean success, String msg, BankNameResponse res);
}

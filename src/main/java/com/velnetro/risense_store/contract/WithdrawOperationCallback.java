/*
 * Reports each step of a cash-out, each with a success flag and a message: cash-out info, a
 * calculated amount, the withdraw request, a generic acknowledgement, and the bank card list.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.cytaza.server.packet.store.response.store.GetCashOutV3Res;
import com.cytaza.server.packet.store.response.store.WithdrawRequestV3Res;

public interface WithdrawOperationCallback {
    void onCashOutInfo(boolean success, String message, GetCashOutV3Res res);
    /**
     * Also passes back the boxed Long amount that the calculation was made for.
     */
    void onCashOutCalculated(boolean success, String message, CalcCashOutV3Res res, Long amount);
    void onWithdrawRequested(boolean success, String message, WithdrawRequestV3Res res);
    /**
     * Carries only a generic Response, unlike the other methods, which each carry a specific V3
     * response type.
     */
    void onWithdrawAck(boolean success, String message, Response res);
    void onBankCardList(boolean success, String message, GetBankCardListV3Res res);
}

/*
 * Reports withdraw outcomes, each with a success flag and a message: a failure with no data,
 * withdraw info, or a calculated fee response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.CalculationFeeResponse;
import com.cytaza.server.packet.store.response.store.WithdrawInfoResponse;

public interface WithdrawCallback {
    void onWithdrawFailed(boolean success, String message);
    void onWithdrawInfo(boolean success,String message,WithdrawInfoResponse res);
    void onFeeCalculated(boolean success, String message, CalculationFeeResponse res);
}

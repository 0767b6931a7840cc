/*
 * Receives bank card results through four methods, each given a success flag and a message, plus a
 * different response type: an add-card verification code, a base store response, a bank name, or
 * card user info.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.AppStoreBaseResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.store.GetAddBankVerificationCodeV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardUserInfoV3Res;

public interface BankCardCallback {
    void onAddBankVerificationCode(boolean success, String message, GetAddBankVerificationCodeV3Res res);
    void onAppStoreBase(boolean success, String message, AppStoreBaseResponse res);
    /**
     * The only method here that also takes a separate bankName string alongside its
     * BankNameResponse.
     */
    void onBankName(boolean success, String message, BankNameResponse res, String bankName);
    void onBankCardUserInfo(boolean success, String message, GetBankCardUserInfoV3Res res);
}

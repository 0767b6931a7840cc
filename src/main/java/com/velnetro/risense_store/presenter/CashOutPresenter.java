/*
 * Drives a store's withdrawal steps against the bank-withdraw service: loading cash-out info and
 * bound bank cards, calculating a cash-out, requesting a verification code for an amount, and
 * confirming the withdrawal. Each method issues one request and forwards the flag, message and
 * response to a matching method of the single view held from construction. The presenter keeps no
 * state between calls, so any required order of steps, such as confirming only after a code was
 * requested, rests on the caller.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.cytaza.server.packet.store.response.store.GetCashOutV3Res;
import com.cytaza.server.packet.store.response.store.WithdrawRequestV3Res;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.WithdrawOperationCallback;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

public class CashOutPresenter implements ActivityExecutor {
    private WithdrawOperationCallback view;

    public CashOutPresenter(WithdrawOperationCallback view) {
        this.view = view;
    }

    /**
     * The id captured by the callback is handed back with the calculated result, so the view gets
     * it without keeping its own copy.
     */
    public void calcCashOut(Long id) {
        WebServiceManage.getService(BankWithdrawService.class).calcCashOut(id).setCallback(new SCallBack<CalcCashOutV3Res>() {
            @Override
            public void callback(boolean success, String msg, CalcCashOutV3Res result) {
                // The result is not null-checked, so the view must read the flag before using it.
                view.onCashOutCalculated(success, msg, result, id);
            }
        });
    }

    /**
     * Sends the cash-out id together with the SMS code. The reply is a plain Response passed
     * straight through.
     */
    public void applyWithdraw(Long id, String img) {
        WebServiceManage.getService(BankWithdrawService.class)
                .confirmCashOut(id, img)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean success, String msg, Response result) {
                        view.onWithdrawAck(success, msg, result);
                    }
                });
    }

    public void loadCashOutInfo() {
        WebServiceManage.getService(BankWithdrawService.class).getCashOut().setCallback(new SCallBack<GetCashOutV3Res>() {
            @Override
            public void callback(boolean success, String msg, GetCashOutV3Res result) {
                view.onCashOutInfo(success, msg, result);
            }
        });
    }

    /**
     * Lists the bank cards bound to the store. The result reaches onBankCardList on failure as
     * well as success.
     */
    public void loadBankCards() {
        WebServiceManage.getService(BankWithdrawService.class).getBindBankList().setCallback(new SCallBack<GetBankCardListV3Res>() {
            @Override
            public void callback(boolean success, String msg, GetBankCardListV3Res result) {
                view.onBankCardList(success, msg, result);
            }
        });
    }

    /**
     * Asks the service for a verification code to withdraw value against id. Success and failure
     * both reach onWithdrawRequested, so the view must check the flag before using the
     * WithdrawRequestV3Res.
     */
    public void submitWithdraw(Long id, Long value) {
        WebServiceManage.getService(BankWithdrawService.class)
                .requestVerificationCode(id, value)
                .setCallback(new SCallBack<WithdrawRequestV3Res>() {
                    @Override
                    public void callback(boolean success, String msg, WithdrawRequestV3Res result) {
                        view.onWithdrawRequested(success, msg, result);
                    }
                });
    }
}

/*
 * Asks the bank-withdraw web service for the store's bound bank cards or to unbind one card, and
 * passes each reply unchanged to the BankCardCallback2 view given at construction.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.BankCardCallback2;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

public class BankCardPresenter implements ActivityExecutor {

    private BankCardCallback2 view;

    public BankCardPresenter(BankCardCallback2 view) {
        this.view = view;
    }

    /**
     * The success flag, message and card list go to the view together; nothing is filtered here.
     */
    public void loadBankCards() {
        WebServiceManage.getService(BankWithdrawService.class)
                .getBindBankList().setCallback(new SCallBack<GetBankCardListV3Res>() {
                    @Override
                    public void callback(boolean success, String message, GetBankCardListV3Res res) {
                        view.onBankCardList(success, message, res);
                    }
                });
    }

    /**
     * The id is captured by the callback and handed back with the reply, so the view can tell
     * which card a result belongs to even when several deletions are pending.
     */
    public void deleteBankCard(Long id) {
        WebServiceManage.getService(BankWithdrawService.class)
                .unbindBank(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response res) {
                view.onBankCardUpdated(success, message, res, id);
            }
        });
    }

}

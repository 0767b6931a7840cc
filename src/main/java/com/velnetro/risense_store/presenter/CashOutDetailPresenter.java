/*
 * Fetches the detail of one cash-out record by id from the bank-withdraw service and relays the
 * result to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.store.CashOutRecordDetailResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.CashOutRecordCallback;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

public class CashOutDetailPresenter implements ActivityExecutor {
    private CashOutRecordCallback view;

    public CashOutDetailPresenter(CashOutRecordCallback view) {
        this.view = view;
    }

    public void loadCashOutDetail(Long id) {
        WebServiceManage.getService(BankWithdrawService.class).getCashOutRecordDetail(id).setCallback(new SCallBack<CashOutRecordDetailResponse>() {
            @Override
            public void callback(boolean success, String msg, CashOutRecordDetailResponse result) {
                // Flag, message and result pass through unchecked, so the view may receive a null
                // result and must check the flag before reading it.
                view.onCashOutRecordDetail(success, msg, result);
            }
        });
    }
}

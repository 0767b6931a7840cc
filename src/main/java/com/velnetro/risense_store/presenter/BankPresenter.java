package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BankRegionCallback;
import com.velnetro.risense_store.contract.StringEntryListener;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

/**
 * Looks up a bank name or a branch bank's region info from the given text.
 */
public class BankPresenter implements StringEntryListener {
	private BankRegionCallback view;

	public BankPresenter(BankRegionCallback callback) {
		this.view = callback;
	}

	/**
	 * The same string is the key for both lookups; which one runs depends on which method is
	 * called.
	 */
	@Override
	public void loadBankName(String id) {
		WebServiceManage.getService(BankWithdrawService.class).getBankName(id).setCallback((success, message, data) -> {
			view.onBankNameLoaded(success, message, data);
		});
	}

	@Override
	public void loadBranchBankRegionInfo(String id) {
		WebServiceManage.getService(BankWithdrawService.class).getBranchBankRegionInfo(id).setCallback((success, message, data) -> {
			view.onBankRegionInfo(success, message, data);
		});
	}
}

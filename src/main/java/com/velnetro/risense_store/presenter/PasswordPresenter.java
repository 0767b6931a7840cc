/*
 * Resets a password by passing the phone number, new password and SMS code to the common service,
 * and reports only the outcome.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.SimpleResultCallback;
import com.velnetro.risense_store.contract.TripleStringCallback;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

public class PasswordPresenter implements TripleStringCallback {
	private SimpleResultCallback view;

	public PasswordPresenter(SimpleResultCallback callback) {
		this.view = callback;
	}

	@Override
	public void onStrings(String phone, String password, String sms) {
		// The three strings are passed in the order phone, password, SMS code.
		WebServiceManage.getService(CommonWebService.class).resetPassword(phone, password, sms).setCallback((success, message, data) -> {
			// The response body is dropped; the view gets only the flag and the message.
			view.onResult(success, message);
		});
	}
}

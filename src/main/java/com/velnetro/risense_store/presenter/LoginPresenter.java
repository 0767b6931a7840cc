/*
 * Drives store registration by SMS. The calls send a registration code, check the SMS timeout, and
 * register a store either with a password or on top of an existing app user. Both registration
 * paths log the new account in the same way as ordinary login. A successful response with a
 * non-empty token goes to AppContext.loginSuccess, and its uid is saved in preferences. Both paths
 * then report through onSmsLogin.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.contract.FormCallback;
import com.velnetro.risense_store.contract.SmsCallback;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

import app.util.CommonUtils2;
import app.util.PrefsUtils;

public class LoginPresenter implements FormCallback {
	private SmsCallback view;

	public LoginPresenter(SmsCallback callback) {
		this.view = callback;
	}

	@Override
	public void registerStore(final String phone, final String password, String smsCode, String storeName) {
		// The four values go to the service in the order phone, password, SMS code, store name.
		WebServiceManage.getService(CommonWebService.class).regNewStore(phone, password, smsCode, storeName).setCallback(new SCallBack<LoginV2Response>() {
			@Override
			public void callback(boolean success, String message, LoginV2Response data) {
				// Three cases follow. Success with a token stores the session and then notifies
				// the view. Success with an empty token notifies the view but stores nothing.
				// Failure only notifies the view.
				if (data != null && success) {
					if (!CommonUtils2.isEmpty(data.getToken())) {
						AppContext.self().loginSuccess(data);
						PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", data.getUid());
					}
				}

				// The view is called on every branch, and data may be null when the call failed.
				view.onSmsLogin(success, message, data);
			}
		});
	}

	@Override
	public void sendRegisterSmsCode(String phoneNumber) {
		WebServiceManage.getService(CommonWebService.class).regSmsCode(phoneNumber).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				// The response body is dropped, and only the flag and the message reach the view.
				view.onSmsSent(success, message);
			}
		});
	}

	@Override
	public void checkSmsTimeout() {
		WebServiceManage.getService(CommonWebService.class).checkSmsTimeout().setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
			@Override
			public void callback(boolean success, String message, CheckSmsTimeoutResponse data) {
				// The timeout response is forwarded unread; this presenter takes no action on it.
				view.onSmsTimeoutChecked(success, message, data);
			}
		});
	}

	@Override
	public void registerStoreWithAppUser(String phone, String smsCode, String storeName) {
		// Same token rule as registerStore; the user id is stored under the same preference
		// key in both paths.
		WebServiceManage.getService(CommonWebService.class).regNewStoreWithAppUser(phone, smsCode, storeName).setCallback((success, message, data) -> {
			if (data != null && success) {
				if (!CommonUtils2.isEmpty(data.getToken())) {
					AppContext.self().loginSuccess(data);
					PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", data.getUid());
				}
			}

			// Both registration paths use onSmsLogin, so this callback alone does not show which
			// path produced the result.
			view.onSmsLogin(success, message, data);
		});
	}
}

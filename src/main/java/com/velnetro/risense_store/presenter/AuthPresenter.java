/*
 * Wraps three account calls: password login, sending a login SMS code, and logging in with that
 * code. The two login paths record a session the same way. Only a successful response with a
 * non-empty token goes to AppContext.loginSuccess, and its uid is saved in preferences. The view
 * hears back in every case.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.LoginCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

import app.frame.core.executor.ActivityExecutor;
import app.util.CommonUtils2;
import app.util.PrefsUtils;

public class AuthPresenter implements ActivityExecutor {
	private LoginCallback view;

	public AuthPresenter(LoginCallback callback) {
		this.view = callback;
	}

	public void login(String username, String passwd) {
		WebServiceManage.getService(CommonWebService.class).login(username, passwd).setCallback((success, message, data) -> {
			// The session is stored before the view is told, so by the time onLoginResult runs, a
			// token-bearing login is already recorded. A success without a token still reaches the
			// view as success.
			if (success && data != null) {
				if (!CommonUtils2.isEmpty(data.getToken())) {
					AppContext.self().loginSuccess(data);
					PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", data.getUid());
				}
			}
			view.onLoginResult(success, message, data);
		});
	}

	public void sendVerificationCode(String username) {
		WebServiceManage.getService(CommonWebService.class).loginSmsCode(username).setCallback((success, message, data) -> {
			// The service's success flag is passed on unchanged, so onLoginFailed also receives
			// true when the code was sent.
			view.onLoginFailed(success, message);
		});
	}

	public void register(String verificationCode, String phone) {
		// The verification code is passed first and the phone number second.
		WebServiceManage.getService(CommonWebService.class).smsLogin(verificationCode, phone).setCallback((success, message, data) -> {
			if (success && data != null) {
				if (!CommonUtils2.isEmpty(data.getToken())) {
					AppContext.self().loginSuccess(data);
					PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", data.getUid());
				}
			}
			// The view is called on every outcome, and data may be null when the call failed.
			view.onLoginSuccess(success, message, data);
		});
	}
}

/*
 * Sends an edited "about" text to the store-user service and, on success, copies it into the
 * cached current login user before telling the view. Both outcomes reach the view through onCode
 * together with the text that was submitted, so the view can show the value it sent.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.CodeCallback;
import com.velnetro.risense_store.contract.StringCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

import app.util.CommonUtils2;

public class AboutPresenter implements StringCallback {
	private CodeCallback view;

	public AboutPresenter(CodeCallback callback) {
		this.view = callback;
	}

	@Override
	public void saveAbout(final String about) {
		// Only the middle argument carries a value; the first and third are passed as null.
		WebServiceManage.getService(StoreUserWebService.class).editStoreUser(null, about, null).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				if (success) {
					// A text that isNotEmpty rejects is still sent, but the cached user keeps its
					// previous about value.
					if (CommonUtils2.isNotEmpty(about)) {
						AppContext.self().CURRENT_LOGIN_USER.setAbout(about);
					}
					view.onCode(success, message, about);
				} else {
					view.onCode(false, message, about);
				}
			}
		});
	}
}

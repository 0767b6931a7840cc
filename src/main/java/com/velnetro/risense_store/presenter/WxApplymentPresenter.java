/*
 * Handles the steps of a WeChat store application. It loads the rules for a business status, loads
 * the saved application, uploads supporting files, and submits the five parts of the application.
 * Each step reports through its own view callback. A file upload also reports progress, scaled so
 * that the upload itself fills only the middle of the bar.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.BusinessInfoSubmitCallback;
import com.velnetro.risense_store.contract.WxRulesCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;

public class WxApplymentPresenter implements BusinessInfoSubmitCallback {
	private WxRulesCallback view;

	public WxApplymentPresenter(WxRulesCallback callback) {
		this.view = callback;
	}

	@Override
	public void onBusinessStatus(Integer status) {
		// The status value is passed through unchecked, and a null status goes to the service as
		// is.
		WebServiceManage.getService(StoreWebService.class).getWxRules(status).setCallback((success, message, data) -> {
			view.onWxRules(success, message, data);
		});
	}

	@Override
	public void onBusinessSaved() {
		// This call takes no arguments; the saved application is returned for the current session.
		WebServiceManage.getService(StoreWebService.class).getWxStoreApplyment().setCallback((success, message, data) -> {
			view.onWxApplyment(success, message, data);
		});
	}

	@Override
	public void onFile(final File file, String name) {
		// Every file goes up as the STORE_AUTH type, together with the name the caller gave.
		WebServiceManage.getService(SystemWebService.class).uploadFileWithName(AppFileType.STORE_AUTH, file, name).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
			@Override
			public void callback(boolean success, String message, SystemWebService.FileUrlResult data) {
				if (success) {
					// On success the view gets the download URL. This line reads data without a
					// null check, so it relies on the service giving a result whenever success is
					// true.
					view.onTextResult(true, message, data.getDownloadUrl());
				} else {
					// On failure the view gets null in place of a URL.
					view.onTextResult(false, message, null);
				}
			}

			// Example: at the start (0) the bar shows 0.1, halfway (0.5) it shows 0.1 + 0.4 = 0.5,
			// and a finished upload (1.0) shows 0.9.
			@Override
			public void onProgress(float progress) {
				// map upload progress into the 10%..90% range
				view.onProgress(0.1f + progress * 0.8f);
			}
		});
	}

	@Override
	public void onBusinessSubmit(BusinessBankAccountInfo bankAccountInfo, BusinessMainInfoDto mainInfo, BusinessPaymentSceneDto paymentScene, BusinessSalesInfoDto salesInfo, BusinessWxAdminDto wxAdmin) {
		// The five DTOs go to the service in a fixed order: bank account, main info, payment
		// scene, sales info, admin.
		WebServiceManage.getService(StoreWebService.class).applyWxStore(bankAccountInfo, mainInfo, paymentScene, salesInfo, wxAdmin).setCallback((success, message, data) -> {
			view.onRulesResponse(success, message, data);
		});
	}
}

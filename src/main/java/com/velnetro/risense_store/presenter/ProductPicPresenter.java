/*
 * Loads wash programs and creates virtual cards through the virtual-card service. It also uploads
 * a product picture through the system service, with progress updates. Each result goes to a
 * separate view method, and the presenter holds no state beyond the view.
 */
package com.velnetro.risense_store.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.constant.VirtualCardType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.WashProgramCallback;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardWebService;

import app.frame.core.executor.ActivityExecutor;

import java.io.File;

public class ProductPicPresenter implements ActivityExecutor {
    private WashProgramCallback view;


    public ProductPicPresenter(WashProgramCallback view) {
        this.view = view;
    }

    /**
     * The program list reaches onProgramList as received, with no null check.
     */
    public void loadWashPrograms() {
        WebServiceManage.getService(VirtualCardWebService.class).getWashProgramList()
                .setCallback((success, msg, data) -> {
                    view.onProgramList(success, msg, data);
                });
    }

    /**
     * All ten values are forwarded in the same order to newVirtualCard. Only the flag and message
     * reach the view; the returned data is dropped.
     */
    public void createVirtualCard(Long programId, String image, String name, String remark, Integer virtualCardId, Long validity, VirtualCardType cardType, Long amount, int limitPurchaseCount, Long serviceDays) {
        WebServiceManage.getService(VirtualCardWebService.class)
                .newVirtualCard(programId, image, name, remark, virtualCardId, validity, cardType, amount, limitPurchaseCount, serviceDays)
                .setCallback((success, msg, data) -> {
                    view.onProgramFailed(success, msg);
                });
    }

    public void uploadProductPic(File file) {
        // Uploads under the PRODUCT_LIST_PIC file type. SProgressCallback adds the onProgress hook
        // beside the final callback.
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.PRODUCT_LIST_PIC, file)
                .setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
                    @Override
                    public void callback(boolean flag, String msg, SystemWebService.FileUrlResult poiLogoUrl) {
                        // A null result and an empty download URL both reach the view as a null
                        // URL with the original flag, so the view must check the URL, not only the
                        // flag.
                        if (poiLogoUrl != null && !TextUtils.isEmpty(poiLogoUrl.getDownloadUrl())) {
                            view.onProgramResult(flag, msg, poiLogoUrl.getDownloadUrl());
                        } else {
                            view.onProgramResult(flag, msg, null);
                        }
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Progress is a fraction, and the int cast truncates after multiplying by
                        // 100; for example, 0.456 shows 45% and 1.0 shows 100%.
                        view.onProgramName("正在上传:" + (int) (progress * 100) + "%");
                    }
                });
    }
}

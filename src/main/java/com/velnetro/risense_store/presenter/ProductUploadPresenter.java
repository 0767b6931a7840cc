/*
 * Uploads product images one at a time and saves a product through editProduct, reporting to the
 * ListCallback view. Each finished upload stores its URL, advances uploadIndex and calls
 * onUploadFiles again until every file is done.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.dto.ProductEdit;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.ListCallback;
import com.velnetro.risense_store.contract.ProductUploadCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductUploadPresenter implements ProductUploadCallback {

    private ListCallback view;

    /**
     * Index of the next file to upload and the URLs collected so far; both are shared across the
     * chained calls of one upload sequence.
     */
    private int uploadIndex=0;
    private List<String> uploadedUrls=new ArrayList<>();

    public ProductUploadPresenter(ListCallback view) {
        this.view = view;
    }

    @Override
    public void onUploadFiles(List<File> files) {
        // files must be non-empty, as the first call reads files.get(0).
        WebServiceManage.getService(SystemWebService.class)
                .uploadFile(AppFileType.PRODUCT_LIST_PIC, files.get(uploadIndex))
                .setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
                    @Override
                    public void callback(boolean success, String message, SystemWebService.FileUrlResult res) {
                        // On failure the URLs so far go to onListItems with success false, while
                        // uploadIndex and uploadedUrls keep their values, so a later call starts
                        // at the failed file and adds to the same list.
                        if(!success){
                            view.onListItems(success, message, uploadedUrls);
                            return;
                        }
                        uploadedUrls.add(res.getDownloadUrl());
                        ++uploadIndex;
                        // With two files, the first success sends 上传中:1/2 through onListError and
                        // uploads file 1; the second sets uploadIndex to 2, reports both URLs and
                        // resets both fields, clearing the list right after onListItems returns.
                        if(uploadIndex==files.size()){
                            view.onListItems(success, message, uploadedUrls);
                            uploadIndex=0;
                            uploadedUrls.clear();
                        }else{
                            view.onListError("上传中:"+uploadIndex+"/"+files.size());
                            onUploadFiles(files);
                        }
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
    }

    @Override
    public void onUploadProduct(ProductEdit dto) {
        WebServiceManage.getService(ProductWebService.class)
                .editProduct(dto).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response res) {
                view.onListResponse(success, message, res);
            }
        });
    }
}

/*
 * Uploads product images one file at a time, fetches a product's edit data and saves an edited
 * product, reporting each result to the ProductDetailCallback view. The upload keeps its progress
 * in uploadIndex and uploadedUrls and calls itself from the upload callback for the next file, so
 * only one upload sequence may run on an instance at a time.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.dto.ProductEdit;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.product.ProductEditResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.ProductDetailCallback;
import com.velnetro.risense_store.contract.ProductEditCallback2;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductEditPresenter implements ProductEditCallback2 {

    private ProductDetailCallback view;

    /**
     * Index of the next file and the URLs collected so far. Both are reset after the last
     * file finishes or when an upload fails.
     */
    private int uploadIndex=0;
    private List<String> uploadedUrls=new ArrayList<>();

    public ProductEditPresenter(ProductDetailCallback view) {
        this.view = view;
    }

    /**
     * files must hold at least one file, since the first call reads files.get(0). For three files,
     * file 0 uploads and the view gets 上传中:1/3 through onProductError, file 1 gives 2/3, and after
     * file 2 uploadIndex equals 3, so onProductTags gets all three URLs.
     */
    @Override
    public void onProductImages(List<File> files) {
        WebServiceManage.getService(SystemWebService.class)
                .uploadFile(AppFileType.PRODUCT_LIST_PIC, files.get(uploadIndex))
                .setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
                    @Override
                    public void callback(boolean success, String message, SystemWebService.FileUrlResult res) {
                        // A failure or a null result reports the URLs gathered so far with success
                        // false, then resets both fields so the next call starts again from the
                        // first file.
                        if(!success||res==null){
                            view.onProductTags(false, message, uploadedUrls);
                            uploadIndex=0;
                            uploadedUrls.clear();
                            return;
                        }
                        uploadedUrls.add(res.getDownloadUrl());
                        ++uploadIndex;
                        if(uploadIndex==files.size()){
                            // The view receives the live list, which is cleared right after this
                            // call returns, so it must copy any URLs it wants to keep.
                            view.onProductTags(success, message, uploadedUrls);
                            uploadIndex=0;
                            uploadedUrls.clear();
                        }else{
                            view.onProductError("上传中:"+uploadIndex+"/"+files.size());
                            onProductImages(files);
                        }
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
    }

    @Override
    public void onProductDeleted(Long id) {
        // Fetches the edit data for the given product id through getProductEdit and hands it to
        // onProductEditResult.
        WebServiceManage.getService(ProductWebService.class)
                .getProductEdit(id).setCallback(new SCallBack<ProductEditResponse>() {
            @Override
            public void callback(boolean success, String message, ProductEditResponse res) {
                view.onProductEditResult(success, message, res);
            }
        });
    }

    @Override
    public void onProductEdit(ProductEdit dto) {
        WebServiceManage.getService(ProductWebService.class)
                .editProduct(dto).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response res) {
                view.onProductResponse(success, message, res);
            }
        });
    }
}

/*
 * Saves one product's membership in a product group and tells the view only whether it worked and
 * the server's message.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.SingleResultCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductGroupWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * 商品分组编辑
 */
public class ProductGroupEditor implements ActivityExecutor {

    private SingleResultCallback view;

    public ProductGroupEditor(SingleResultCallback v) {
        this.view = v;
    }

    public void saveProductGroup(Long groupId, Long productId, Long groupProductId, Integer sort, String remark) {

        // All five arguments go to saveProductGroupProduct unchanged and in order; they are boxed
        // types, so a null is passed through as null.
        WebServiceManage.getService(ProductGroupWebService.class).saveProductGroupProduct(groupId, productId, groupProductId, sort, remark).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                // The Response body is dropped; only success and tips reach onSingleResult.
                view.onSingleResult(success, tips);
            }
        });
    }

}

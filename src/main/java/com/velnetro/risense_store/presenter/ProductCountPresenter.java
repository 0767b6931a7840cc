/*
 * Fetches per-state product counts from the product service on each refresh signal and passes the
 * ProductCountResponse to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.ProductCountResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.ProductCountCallback;
import com.velnetro.risense_store.contract.RefreshSignal;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 商品各状态数量
 */
public class ProductCountPresenter implements RefreshSignal {

    private ProductCountCallback view;

    public ProductCountPresenter(ProductCountCallback v) {
        this.view = v;
    }

    @Override
    public void onRefresh() {

        // Each onRefresh sends a new request and nothing is stored here; the view receives
        // success, tips and result for both outcomes and keeps the counts itself.
        WebServiceManage.getService(ProductWebService.class).getProductCount().setCallback(new SCallBack<ProductCountResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductCountResponse result) {
                view.onProductCount(success, tips, result);
            }
        });
    }
}

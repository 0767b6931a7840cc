/*
 * Fetches a product's edit data when a Long id arrives through LongIdNotifier and passes the
 * ProductEditResponse to a ProductEditCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.ProductEditResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.LongIdNotifier;
import com.velnetro.risense_store.contract.ProductEditCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * ProductEditPresenter2 - 商品编辑Presenter
 */
public class ProductEditPresenter2 implements LongIdNotifier {
    private ProductEditCallback view;

    public ProductEditPresenter2(ProductEditCallback view) {
        this.view = view;
    }

    /**
     * Each call starts one getProductEdit request for id. id is passed as given, null included,
     * and a second call before the first reply starts another request.
     */
    @Override
    public void onLongIdChanged(Long id){
        WebServiceManage.getService(ProductWebService.class).getProductEdit(id).setCallback(new SCallBack<ProductEditResponse>() {
            @Override
            public void callback(boolean success, String message, ProductEditResponse data) {
                // The success flag, message and response go to onProductEdit unchanged.
                view.onProductEdit(success, message, data);
            }
        });
    }
}

/*
 * Connects a product list screen to the product service: a query runs a paged search, and three
 * item actions (overwrite, set shelf, delete) each send one request for that product's id. Search
 * results come back whole, while each action hands the view the same ProductItem it was given
 * instead of the server response.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppProductOrder;
import com.cytaza.server.packet.store.constant.AppProductState;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.product.ProductSearchResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.adapter2.ProductAdapter2.ProductItem;
import com.velnetro.risense_store.contract.ProductActionCallback;
import com.velnetro.risense_store.contract.ProductSearchCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 商品搜索
 */
public class ProductSearchPresenter implements ProductActionCallback {

    private ProductSearchCallback view;

    public ProductSearchPresenter(ProductSearchCallback v) {
        this.view = v;
    }


    @Override
    public void onProductQuery(int pageNum, int pageSize, String key, AppProductState state, AppProductOrder order, Long categId) {

        // All six query arguments pass through unchanged; key, state, order and categId are
        // objects, so nulls reach the service as nulls.
        WebServiceManage.getService(ProductWebService.class).searchProducts(pageNum, pageSize, key, state, order, categId).setCallback(new SCallBack<ProductSearchResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductSearchResponse result) {
                view.onProductSearchResult(success, tips, result);
            }
        });
    }

    @Override
    public void onProductSaved(ProductItem product) {
        // product must be non-null since getProductId is read before the request; the reply goes
        // to onProductUpdate with the Response dropped.
        WebServiceManage.getService(ProductWebService.class).overwriteProduct(product.getProductId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductUpdate(success, tips, product);
            }
        });
    }

    @Override
    public void onProductStockChanged(ProductItem product, Integer stock) {
        // stock is sent to setProductShelf alongside the id, and the result is reported through
        // onProductDetail.
        WebServiceManage.getService(ProductWebService.class).setProductShelf(product.getProductId(), stock).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductDetail(success, tips, product);
            }
        });
    }

    @Override
    public void onProductRemoved(ProductItem product) {
        // deleteProduct's outcome goes to onProductLoaded together with the original item.
        WebServiceManage.getService(ProductWebService.class).deleteProduct(product.getProductId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductLoaded(success, tips, product);
            }
        });
    }
}

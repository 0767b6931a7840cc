/*
 * Loads one page of product reviews filtered by score and forwards the ProductReviewPageResponse
 * to the view whether or not the request succeeded.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.ProductReviewCallback;
import com.velnetro.risense_store.contract.RangeInputCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 商品评论列表请求
 */
public class ProductReviewPresenter implements RangeInputCallback {

    /**
     * The only state; set in the constructor and read in every callback.
     */
    private ProductReviewCallback view;


    public ProductReviewPresenter(ProductReviewCallback v) {
        this.view = v;
    }


    /**
     * Arguments go to the service in the order page number, page size, score.
     */
    @Override
    public void loadReviewPage(int page, int size, int score) {
        WebServiceManage.getService(ProductWebService.class).getProductReviewPage(page, size, score).setCallback(new SCallBack<ProductReviewPageResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductReviewPageResponse result) {
                // No paging bookkeeping is kept here, so the caller tracks which page to ask for
                // next.
                view.onProductReviews(success, tips, result);
            }
        });
    }
}

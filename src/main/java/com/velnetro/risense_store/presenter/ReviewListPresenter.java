/*
 * Fetches a score-filtered page of product reviews for a ThreeIntListener caller and forwards the
 * ProductReviewPageResponse, with the success flag and message, to onProductReviewPage.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.ProductReviewListCallback;
import com.velnetro.risense_store.contract.ThreeIntListener;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 评价列表请求
 */
public class ReviewListPresenter implements ThreeIntListener {

    /**
     * Receives every reply; only assigned in the constructor.
     */
    private ProductReviewListCallback view;

    public ReviewListPresenter(ProductReviewListCallback v) {
        this.view = v;
    }

    /**
     * Page, page size and score are passed to the service unchanged, in that order.
     */
    @Override
    public void loadReviewPage(int page, int size, int score) {
        WebServiceManage.getService(ProductWebService.class).getProductReviewPage(page, size, score).setCallback(new SCallBack<ProductReviewPageResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductReviewPageResponse result) {
                // Called for failures too, so result is passed as the service gives it, with no
                // null check here.
                view.onProductReviewPage(success, tips, result);
            }
        });
    }
}

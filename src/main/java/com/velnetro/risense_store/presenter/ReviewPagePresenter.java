/*
 * Serves an IntTripleHandler caller by fetching one page of product reviews filtered by score and
 * passing the ProductReviewPageResponse to onReviewPage.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IntTripleHandler;
import com.velnetro.risense_store.contract.ProductReviewPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 商品评价列表请求
 */
public class ReviewPagePresenter implements IntTripleHandler {

    /**
     * Set in the constructor; the only field, read when each reply arrives.
     */
    private ProductReviewPageCallback view;

    public ReviewPagePresenter(ProductReviewPageCallback v) {
        this.view = v;
    }

    /**
     * Arguments go in the order page, page size, score, as for the service call.
     */
    @Override
    public void loadReviewPage(int page, int size, int score) {
        WebServiceManage.getService(ProductWebService.class).getProductReviewPage(page, size, score).setCallback(new SCallBack<ProductReviewPageResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductReviewPageResponse result) {
                // No state is updated between request and reply, so each call stands alone and the
                // view keeps any paging position.
                view.onReviewPage(success, tips, result);
            }
        });
    }
}

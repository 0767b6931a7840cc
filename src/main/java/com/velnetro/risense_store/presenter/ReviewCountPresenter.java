/*
 * Fetches review counts from the product service whenever the void listener fires and passes the
 * GetReviewNumResponse to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.product.GetReviewNumResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.ReviewNumCallback;
import com.velnetro.risense_store.contract.VoidListener;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

/**
 * 评价数量统计
 */
public class ReviewCountPresenter implements VoidListener {

    private ReviewNumCallback view;

    public ReviewCountPresenter(ReviewNumCallback v) {
        this.view = v;
    }


    @Override
    public void onTriggered() {
        // Each trigger sends its own request with no arguments; the reply, success or failure, is
        // forwarded unchanged to onReviewNum and nothing is stored here.
        WebServiceManage.getService(ProductWebService.class).getReviewNum().setCallback(new SCallBack<GetReviewNumResponse>() {
            @Override
            public void callback(boolean success, String s, GetReviewNumResponse result) {
                view.onReviewNum(success, s, result);
            }
        });
    }
}

/*
 * Lists products that belong to no product group, one page at a time and optionally narrowed by
 * keyword, and hands the page to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.NoGroupProductCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductGroupWebService;

import app.frame.core.executor.ActivityExecutor;

public class NoGroupProductPresenter implements ActivityExecutor {
    private NoGroupProductCallback view;

    public NoGroupProductPresenter(NoGroupProductCallback actionView) {
        this.view = actionView;
    }

    /**
     * The boxed page and size and the keyword are forwarded unchanged; a null keyword is not
     * replaced here.
     */
    public void loadNoGroupProducts(Integer page, Integer size, String keyword) {
        WebServiceManage.getService(ProductGroupWebService.class)
                .getNoGroupProductList(page, size, keyword)
                .setCallback((success, msg, data) -> {
                    view.onNoGroupProducts(success, msg, data);
                });

    }
}

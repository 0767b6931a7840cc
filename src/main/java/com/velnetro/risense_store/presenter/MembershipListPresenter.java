/*
 * Requests one page of membership cards, filtered by name and level, and relays the page to the
 * view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.MembershipListCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

public class MembershipListPresenter implements ActivityExecutor {
    private MembershipListCallback view;

    public MembershipListPresenter(MembershipListCallback presenter) {
        this.view = presenter;
    }

    /**
     * Page and size select the slice; name and level are forwarded as given, so this method
     * applies no default for a null or empty filter.
     */
    public void loadMembershipList(int page, int size, String name, String level) {
        WebServiceManage.getService(MembershipWebService.class)
                .getMemberListPage(page, size, name, level)
                .setCallback((success, msg, data) -> {
                    view.onMembershipList(success, msg, data);
                });

    }
}

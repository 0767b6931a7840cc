/*
 * Looks up an app user's info by id through the membership service each time a long value arrives,
 * and forwards the flag, message and result to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.AppUserInfoCallback;
import com.velnetro.risense_store.contract.LongValueListener;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

/**
 * 用户信息查看
 */
public class UserInfoPresenter implements LongValueListener {

    private AppUserInfoCallback view;

    public UserInfoPresenter(AppUserInfoCallback v) {
        this.view = v;
    }


    @Override
    public void onLongValue(Long userId) {
        // userId goes to getAppUserInfo unchanged.
        WebServiceManage.getService(MembershipWebService.class).getAppUserInfo(userId).setCallback((b,s,res)->{
            view.onAppUserInfo(b,s,res);
        });
    }
}

/*
 * Changes a staff member's role through StoreUserWebService.changeStaffRole and tells a
 * RoleTypeCallback view the outcome.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.RoleTypeCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * RolePresenter - 角色Presenter
 */
public class RolePresenter implements ActivityExecutor {
    private RoleTypeCallback view;

    public RolePresenter(RoleTypeCallback view) {
        this.view = view;
    }

    public void updateRole(Long id, AppRoleType roleType){
        WebServiceManage.getService(StoreUserWebService.class).changeStaffRole(id, roleType).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                // The server Response is dropped and the view receives the roleType it asked for
                // instead. On success it can show the new role without another request, and on
                // failure it still knows which change was tried.
                view.onRoleType(success, message, roleType);
            }
        });
    }
}

package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.storeuser.StoreUserReplyResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.contract.ActionCallback;
import com.velnetro.risense_store.contract.NoticeCallback;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

import app.core.AppInitializer;

/**
 * QuickReplyPresenter：快捷回复操作presenter
 */
public class QuickReplyPresenter implements NoticeCallback {


    private ActionCallback view;


    public QuickReplyPresenter(ActionCallback view) {
        this.view = view;
    }

    @Override
    public void onNotice(String info) {

        WebServiceManage.getService(StoreUserWebService.class).setReply(info).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                // The sent reply text is cached under the current user id, used for both id
                // arguments, with 6 as the third argument. This runs before the view hears the
                // result and only when success is true.
                if (success) {
                    JsonBeanInfo.saveBean(AppContext.self().CURRENT_LOGIN_USER.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getUserId(), 6, info);
                }
                view.onActionFailed(success, message);
            }
        });
    }

    @Override
    public void onNoticeCleared() {
        WebServiceManage.getService(StoreUserWebService.class).getReply().setCallback(new SCallBack<StoreUserReplyResponse>() {
            @Override
            public void callback(boolean success, String message, StoreUserReplyResponse data) {
                // With no body or no reply string, nothing is cached and the view gets a null
                // content (onActionFailed with success would reload, and so loop).
                if (data != null && data.getQuickReplays() != null) {
                    String info = data.getQuickReplays();
                    // Every backslash-quote pair is removed, including the quote, so [\"hi\"]
                    // becomes [hi].
                    if (info.contains("\\\"")) {
                        info = info.replace("\\\"", "");
                    }
                    JsonBeanInfo.saveBean(AppContext.self().CURRENT_LOGIN_USER.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getUserId(), 6, info);
                    // The view gets the same unescaped text that was cached.
                    view.onActionResult(success, message, data.getQuickReplays().replace("\\\"", ""));
                } else {
                    view.onActionResult(success, message, null);
                }
            }
        });
    }
}

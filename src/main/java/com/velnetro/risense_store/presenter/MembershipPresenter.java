/*
 * Loads a page of store members and turns each into an unselected ImageSelectAdapter.ImageItem for
 * the ListResultCallback view, and sends a list of member ids for a store through the virtual card
 * service. Replies come back through onCartItems for the list and onCartCleared for the send.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.dto.StoreMemberShipUserInfo;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.adapter2.ImageSelectAdapter;
import com.velnetro.risense_store.contract.ListResultCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardWebService;

import app.frame.core.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class MembershipPresenter implements ActivityExecutor {

    private ListResultCallback view;

    public MembershipPresenter(ListResultCallback view) {
        this.view = view;
    }

    public void loadMembers(int pageIndex, int pageSize, String keywords, String status) {
        // 准备查询条件
        WebServiceManage.getService(MembershipWebService.class)
                .getMemberListPage(pageIndex, pageSize, keywords, status)
                .setCallback((success, message, res) -> {
                    // On success each StoreMemberShipUserInfo becomes an ImageItem of user id,
                    // nickname and avatar with the flag false. An empty result list still reports
                    // success with an empty list, while a failure reports a null list, so the view
                    // must handle null.
                    if (success) {
                        List<ImageSelectAdapter.ImageItem> items = new ArrayList<>();
                        for (int index = 0; index < res.getResList().size(); index++) {
                            StoreMemberShipUserInfo item = res.getResList().get(index);
                            // 准备数据
                            items.add(new ImageSelectAdapter.ImageItem(item.getUserId(), item.getNickName(),
                                    item.getAvatar(), false));
                        }
                        view.onCartItems(true, message, items);
                    } else {
                        view.onCartItems(false, message, null);
                    }
                });
    }

    /**
     * Calls sendVirtualCard with the store id and member ids and reports only the success flag and
     * message; the Response body is dropped.
     */
    public void removeMembers(Long storeId, List<Long> memberIds) {
        // 准备删除条件
        WebServiceManage.getService(VirtualCardWebService.class)
                .sendVirtualCard(storeId, memberIds)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean success, String message, Response res) {
                        view.onCartCleared(success, message);
                    }
                });
    }

}

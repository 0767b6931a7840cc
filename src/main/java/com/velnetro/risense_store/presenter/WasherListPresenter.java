/*
 * Fetches one page of washers from the IoT service when the int-pair listener method is called,
 * and forwards the page to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.washer.GetWasherListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IntPairListener;
import com.velnetro.risense_store.contract.WasherListCallback;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

public class WasherListPresenter implements IntPairListener {
    private WasherListCallback view;

    public WasherListPresenter(WasherListCallback washerLisView) {
        this.view = washerLisView;
    }

    @Override
    public void loadWashers(int page, int pageSize) {
        // Page and pageSize pass to getWasherList unchanged, with no range check.
        WebServiceManage.getService(IotService.class).getWasherList(page, pageSize).setCallback(new SCallBack<GetWasherListResponse>() {
            @Override
            public void callback(boolean b, String s, GetWasherListResponse getWasherListResponse) {
                // The response, which may be null, reaches onWasherList with the flag and message
                // exactly as received.
                view.onWasherList(b, s, getWasherListResponse);
            }
        });
    }
}

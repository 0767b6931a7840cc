/*
 * Fetches the store's common info with a single call that sends an empty base Request, rather than
 * null, to the v3 storeCommonInfo path.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.common.Request;
import com.cytaza.server.packet.store.response.common.StoreCommonInfoV3Res;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class StoreCommonInfoWebService extends BaseWebService {
    public WebTask<StoreCommonInfoV3Res> getStoreCommonInfo() {
        Request request = new Request();
        return this.request("/api/store_app/v3/data/storeCommonInfo", request, null, StoreCommonInfoV3Res.class);
    }
}

/*
 * Registers a push token with the server: setPushToken wraps the token in a SetPushTokenRequest
 * and sends it to the v2 system path, expecting a plain Response with no payload.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.v2.system.SetPushTokenRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class PushTokenWebService extends BaseWebService {
    public WebTask<Response> setPushToken(String token) {
        SetPushTokenRequest request = new SetPushTokenRequest();
        request.setToken(token);

        return request("api/store_app/v2/system/setPushToken", request, null, Response.class);
    }
}

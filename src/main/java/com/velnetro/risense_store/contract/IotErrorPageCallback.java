/*
 * Delivers one page of IoT errors with a success flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.iot.IotErrorPageV2Response;

public interface IotErrorPageCallback {
    void onIotErrorPage(boolean success, String errMsg, IotErrorPageV2Response t);
}

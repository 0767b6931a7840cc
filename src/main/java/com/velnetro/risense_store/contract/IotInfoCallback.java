/*
 * Delivers IoT info or a plain Response acknowledgement, each with a flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotInfoResponse;

public interface IotInfoCallback {
    void onIotInfo(boolean success, String errMsg, IotInfoResponse t);
    void onIotAck(boolean success, String errMsg, Response response);
}

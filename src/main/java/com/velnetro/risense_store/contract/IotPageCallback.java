package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotPageV2Response;

/**
 * IoT 设备业务回调
 */
public interface IotPageCallback {
    // 分页
    void onIotPage(boolean success, String msg, IotPageV2Response data);

    // 通用响应
    void onIotActionResult(boolean success, String msg, Response data);
}

/*
 * Receives an IoT report response with its success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.iot_report.StoreIotReportV3Res;

// 回调口：业务页可用它接收结果
public interface IotReportCallback {
    void onIotReport(boolean success, String msg, StoreIotReportV3Res data);
}

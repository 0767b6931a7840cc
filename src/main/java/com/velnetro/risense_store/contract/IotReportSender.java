/*
 * Extends ActivityExecutor and takes an IoT report request to submit, returning nothing directly.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.request.iot_report.IotReportRequest;
import app.frame.core.executor.ActivityExecutor;

public interface IotReportSender extends ActivityExecutor {
    // 提交 IoT 报告
    void sendIotReport(IotReportRequest request);
}

/*
 * Receives the outcome of a statistics request: a success flag, a message and the response.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import com.cytaza.server.packet.store.response.statistics_print.StatisticsPrintResponse;

public interface StatisticsPrintCallback {
    void onResult(boolean isSuccess, String msg, StatisticsPrintResponse response);
}

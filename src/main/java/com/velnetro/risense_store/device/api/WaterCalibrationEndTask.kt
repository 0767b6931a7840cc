/*
 * Launches a coroutine in viewModelScope that calls endWaterCalibration on the IO dispatcher with
 * imei, type and num. It then publishes the outcome through loadState and deviceInfo, and thrown
 * failures go to WaterCalibrationErrorHandler.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.device_management.IotWpCalibrationRequest
import com.velnetro.risense_store.common.base.LoadState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun DeviceManagementViewModel.waterCalibrationEndTask(imei: Long?, type: Int?, num: Int?) {
    viewModelScope.launch(WaterCalibrationErrorHandler(CoroutineExceptionHandler.Key, this@waterCalibrationEndTask)) {
        loadState.value = LoadState.Loading()
        val response = withContext(Dispatchers.IO) {
            val request = IotWpCalibrationRequest(imei, type, num)
            apiOf().endWaterCalibration(request)
        }

        // Only code 0 counts as success and stores the response in deviceInfo. A null or other
        // code leaves deviceInfo unchanged and shows the server's msg, or the connection message
        // when msg is null.
        if (response.code != null && response.code == 0) {
            loadState.value = LoadState.Success()
            deviceInfo.value = response

        } else {
            loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
        }

    }
}

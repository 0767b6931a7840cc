/*
 * Sends a water calibration request for one device and reports the result through the view model's
 * loadState and deviceStatus LiveData. Invoking it launches in the view model's scope and ignores
 * the scope argument, so it returns at once and the work runs until the view model is cleared.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.device_management.IotWpCalibrationRequest
import com.velnetro.risense_store.common.base.LoadState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WaterCalibrationLaunchBlock(
    private val viewModel: DeviceManagementViewModel,
    private val deviceId: Long?,
    private val first: Int?,
    private val second: Int?
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // Exceptions from the launched block, such as a failed network call, replace the loading
        // state with a fixed failure message.
        viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }) {
            viewModel.loadState.value = LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                viewModel.apiOf()
                    .startWaterCalibration(IotWpCalibrationRequest(deviceId, first, second))
            }
            // Code 0 means success; otherwise the server's msg is shown, or the fixed message if
            // msg is null.
            if (response.code == 0) {
                viewModel.loadState.value = LoadState.Success()
                viewModel.deviceStatus.value = response
            } else {
                viewModel.loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }
}

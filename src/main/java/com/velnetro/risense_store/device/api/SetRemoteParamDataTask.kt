/*
 * Sends id, type, value and selectable to setRemoteParam on the IO dispatcher, then reports
 * through loadState and operationResult. It sets LiveData values directly, so callers must run it
 * on the main thread.
 */
package com.velnetro.risense_store.device.api

import com.cytaza.server.packet.store.request.v2.iot.IotIdRequest
import com.cytaza.server.packet.store.response.common.Response
import com.velnetro.risense_store.common.base.LoadState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 远程设置参数
 */
suspend fun DeviceManagementViewModel.setRemoteParamDataTask(id: Long?, type: Int?, value: Float?, selectable: Int?) {

    try {
        loadState.value = LoadState.Loading()
        val response = withContext(Dispatchers.IO) {
            val request = IotIdRequest(id,type,value,selectable)
            apiOf().setRemoteParam(request)
        }
        // Success is set whatever code the returned Response carries, so observers must inspect
        // operationResult themselves.
        loadState.value = LoadState.Success()
        operationResult.value = response

    } catch (e: Exception) {

        // Any Exception, including cancellation, becomes a Response with code 1000 and the default
        // Failed message, so operationResult still receives a value.
        loadState.value = LoadState.Failed()
        val response = Response()
        response.code = 1000
        response.msg = LoadState.Failed().msg
        operationResult.value = response
    }

}

/*
 * On an uncaught coroutine failure, only sets loadState to Failed with a fixed connection message.
 * Unlike the other handlers here, it changes no result LiveData, so deviceInfo keeps its previous
 * value.
 */
package com.velnetro.risense_store.device.api

import com.velnetro.risense_store.common.base.LoadState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class WaterCalibrationErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DeviceManagementViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
    }
}

package com.velnetro.risense_store.device.api

import com.velnetro.risense_store.common.base.LoadState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 *
 * 请求参数列表错误 CallBack
 */
class ParamResetErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DeviceManagementViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * An uncaught failure marks loading failed and hands null to deviceParams. The exception itself
     * is dropped without logging.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        viewModel.deviceParams.value = null

    }

}

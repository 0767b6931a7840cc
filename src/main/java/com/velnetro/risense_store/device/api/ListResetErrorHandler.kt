/*
 * On an uncaught coroutine failure, sets loadState to Failed with a fixed connection message and
 * sets allFaultList to null. The exception is not logged, so its cause is lost.
 */
package com.velnetro.risense_store.device.api

import com.velnetro.risense_store.common.base.LoadState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ListResetErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: DeviceManagementViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        viewModel.allFaultList.value = null
    }

}

/*
 * On an uncaught coroutine failure, logs the exception message under the tag "TAG", marks
 * loadState Failed with a fixed connection message and sets iotList to null. Observers of iotList
 * must therefore accept a null value.
 */
package com.velnetro.risense_store.device.api

import android.util.Log

import com.velnetro.risense_store.common.base.LoadState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

// 设备列表
class DeviceListErrorHandler(key: CoroutineContext.Key<*>,
                             private val viewModel: DeviceManagementViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("TAG", "getDeviceList: " + exception.message)
        viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        viewModel.iotList.value = null
    }

}

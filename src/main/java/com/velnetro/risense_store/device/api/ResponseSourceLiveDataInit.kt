/*
 * Returns a separate, initially empty Response LiveData on every call, behaving the same as
 * ResponseLiveDataInit.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.store.response.common.Response

/**
 * 初始化数据
 */
internal object ResponseSourceLiveDataInit : () -> MutableLiveData<Response> {
    override fun invoke(): MutableLiveData<Response> =MutableLiveData()
}

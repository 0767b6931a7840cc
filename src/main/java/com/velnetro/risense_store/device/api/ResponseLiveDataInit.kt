package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

import com.cytaza.server.packet.store.response.common.Response

/**
 * 初始化数据
 */
internal object ResponseLiveDataInit : () -> u<Response> {
    override fun invoke(): u<Response> {
        return u()
    }

}

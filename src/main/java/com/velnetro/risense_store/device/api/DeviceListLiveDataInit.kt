package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

import com.cytaza.server.packet.store.dto.v2.IotListDTO
import com.cytaza.server.packet.store.response.common.ListResponse

/**
 * 初始化数据
 */
internal object DeviceListLiveDataInit : () -> u<ListResponse<IotListDTO>> {
    /**
     * Each call yields a separate, empty holder for the device list response.
     */
    override fun invoke(): u<ListResponse<IotListDTO>> {
        return u()
    }
}

/*
 * Creates a new, empty LiveData for a ListResponse of IotListDTO each time it is invoked, so each
 * holder gets its own instance.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.store.dto.v2.IotListDTO
import com.cytaza.server.packet.store.response.common.ListResponse

/**
 * 初始化数据
 */
internal object DeviceListLiveDataInit : () -> MutableLiveData<ListResponse<IotListDTO>> {
    override fun invoke(): MutableLiveData<ListResponse<IotListDTO>> {
        return MutableLiveData()
    }
}

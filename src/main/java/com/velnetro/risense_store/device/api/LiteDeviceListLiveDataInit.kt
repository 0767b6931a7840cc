/*
 * Implements Function0, the same type as the () -> form used by the other initializers. It returns
 * a new, valueless LiveData of ListResponse<IotListLiteDTO> on every call.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.store.dto.v2.IotListLiteDTO
import com.cytaza.server.packet.store.response.common.ListResponse

internal object LiteDeviceListLiveDataInit : Function0<MutableLiveData<ListResponse<IotListLiteDTO>>> {
    override fun invoke(): MutableLiveData<ListResponse<IotListLiteDTO>> {
        return MutableLiveData<ListResponse<IotListLiteDTO>>()
    }
}

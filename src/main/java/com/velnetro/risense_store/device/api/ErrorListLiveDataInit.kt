/*
 * Returns a new, valueless LiveData for a ListResponse of IotErrorListDTO on every invocation. No
 * instance is shared or cached.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO
import com.cytaza.server.packet.store.response.common.ListResponse

internal object ErrorListLiveDataInit : () -> MutableLiveData<ListResponse<IotErrorListDTO>> {
    override fun invoke(): MutableLiveData<ListResponse<IotErrorListDTO>> = MutableLiveData()
}

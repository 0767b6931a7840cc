package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO
import com.cytaza.server.packet.store.response.common.ListResponse

/**
 * Each call yields a new holder with nothing set yet.
 */
internal object ErrorListLiveDataInit : () -> u<ListResponse<IotErrorListDTO>> {
    override fun invoke(): u<ListResponse<IotErrorListDTO>> = u()
}

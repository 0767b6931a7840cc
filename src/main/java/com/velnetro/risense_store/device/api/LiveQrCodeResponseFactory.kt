/*
 * A private function object that creates empty LiveData holders for device QR-code responses.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData
import com.cytaza.server.packet.store.response.device_management.DeviceQrCodeResponse

private object LiveQrCodeResponseFactory : (() -> MutableLiveData<DeviceQrCodeResponse>) {
    /**
     * Each call returns a new holder.
     */
    override fun invoke() = MutableLiveData<DeviceQrCodeResponse>()
}

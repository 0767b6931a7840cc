/*
 * A private function object that creates empty LiveData holders for generic server responses.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData
import com.cytaza.server.packet.store.response.common.Response

private object LiveResponseFactory : (() -> MutableLiveData<Response>) {
    override fun invoke() = MutableLiveData<Response>()
}

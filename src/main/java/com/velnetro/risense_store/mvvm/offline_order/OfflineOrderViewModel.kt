/*
 * Loads one page of offline orders and publishes the result through orderLiveData, with progress
 * reported on the inherited loadState. A caller starts the load with getOfflineOrderList and
 * observes both LiveData fields; a failure is delivered as a synthetic response instead of an
 * exception.
 */
package com.velnetro.risense_store.mvvm.offline_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.PageDataBeanRequest
import com.cytaza.server.packet.store.response.offlineorder.OfflineOrderResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineOrderViewModel : BaseViewModel() {

    val orderLiveData = MutableLiveData<OfflineOrderResponse>()
    val orderService = HttpClientManager.getService(OfflineOrderApi::class.java)

    fun getOfflineOrderList(lastId: Int?, pageSize: Int) {
        // The coroutine runs on Main so the LiveData values can be set directly; only the network
        // call is moved to IO.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val offlineOrderResponse = withContext(Dispatchers.IO) {
                    // pageSize comes from the caller, and lastId is passed through unchanged, even
                    // when null.
                    orderService.getOfflineOrderList(PageDataBeanRequest(lastId, 20, pageSize))
                }
                // loadState turns to Success before the data is posted, so observers of both see
                // the finished state when the response arrives.
                loadState.value = LoadState.Success()
                orderLiveData.value = offlineOrderResponse
            } catch (e: Exception) {
                loadState.value = LoadState.Failed()
                // Any exception becomes a response with code 1000, so observers can handle failure
                // through the same LiveData as success.
                val errorResponse = OfflineOrderResponse()
                errorResponse.code = 1000
                errorResponse.msg = LoadState.Failed().msg
                orderLiveData.value = errorResponse
            }
        }
    }
}

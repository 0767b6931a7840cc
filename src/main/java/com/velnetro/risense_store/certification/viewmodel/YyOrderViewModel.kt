/*
 * Loads one page of orders from StoreYyApi and publishes the outcome through the inherited
 * loadState and orderListLiveData. The request runs on Dispatchers.IO, and the results are written
 * back in viewModelScope. A failed response and a thrown exception end the same way: a Failed
 * state plus an empty YyGetOrderListV3Res(null, null), so list observers get a value after every
 * call.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyGetOrderListReq
import com.cytaza.server.packet.store.response.yyunion.YyGetOrderListV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YyOrderViewModel : BaseViewModel() {

    /**
     * Created on first access, exposed by getOrderList, and written by both the request path and
     * OrderExceptionHandler.
     */
    private val orderListLiveData by lazy { MutableLiveData<YyGetOrderListV3Res>() }
    private val storeService by lazy { HttpClientManager.getService(StoreYyApi::class.java) }

    fun getOrderList(): MutableLiveData<YyGetOrderListV3Res> = orderListLiveData

    private val serviceUnit: StoreYyApi
        get() = storeService

    /**
     * Only a refresh call (refresh=true) posts Loading, so loading later pages shows no loading
     * state.
     */
    fun getYyOrderList(page: Int, pageSize: Int, refresh: Boolean) {
        viewModelScope.launch(OrderExceptionHandler(this)) {
            if (refresh) loadState.value = LoadState.Loading()
            val req = YyGetOrderListReq(null, null, page, pageSize, null, null)
            val res = withContext(Dispatchers.IO) { serviceUnit.getYyOrderList(req) }
            // Code 0 with a null resList still takes the failure branch.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                orderListLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                orderListLiveData.value = YyGetOrderListV3Res(null, null)
            }
        }
    }

    /**
     * Handles exceptions thrown inside the launched coroutine, such as a failed call, the same way
     * as the else branch.
     */
    private class OrderExceptionHandler(private val viewModel: YyOrderViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.orderListLiveData.value = YyGetOrderListV3Res(null, null)
        }
    }
}

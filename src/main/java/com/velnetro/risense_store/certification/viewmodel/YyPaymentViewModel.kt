/*
 * Submits a store application and fetches store details through StoreYyApi, each in its own
 * viewModelScope coroutine with the network call on Dispatchers.IO. Both calls share the inherited
 * loadState, which moves from Loading to Success or Failed. Results reach their LiveData only when
 * code is 0, so on failure only loadState changes and the data observers keep their earlier value.
 * Each call installs its own handler, which turns a thrown exception into Failed with a fixed
 * message.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyAddStoreReq
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.yyunion.YyGetStoreInfoV3Res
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

open class YyPaymentViewModel : BaseViewModel() {

    private val applyResultLiveData by lazy { MutableLiveData<Response>() }
    private val storeInfoLiveData by lazy { MutableLiveData<YyGetStoreInfoV3Res>() }
    /**
     * Created lazily on the first use of serviceUnit and shared by both requests.
     */
    private val storeService by lazy { HttpClientManager.getService(StoreYyApi::class.java) }

    /**
     * Protected, so subclasses of this open class can issue their own calls through the same
     * service instance.
     */
    protected val serviceUnit: StoreYyApi
        get() = storeService

    /**
     * 提交 Yy 门店入驻申请。
     */
    fun applyYyStore(request: YyAddStoreReq) {
        viewModelScope.launch(ApplyStoreExceptionHandler(this)) {
            loadState.value = LoadState.Loading()
            val res = withContext(Dispatchers.IO) { serviceUnit.applyYyStore(request) }
            if (res.code == 0) {
                // Apply success carries a message, while the detail call's Success carries none.
                loadState.value = LoadState.Success("提交成功")
                applyResultLiveData.value = res
            } else {
                // The fixed message is used only when msg is null, and applyResultLiveData is not
                // updated here.
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    /**
     * 获取 Yy 门店信息。
     */
    fun getYYStoreDetail() {
        viewModelScope.launch(StoreDetailExceptionHandler(this)) {
            loadState.value = LoadState.Loading()
            val res = withContext(Dispatchers.IO) { serviceUnit.getYYStoreDetail() }
            if (res.code == 0) {
                loadState.value = LoadState.Success()
                storeInfoLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    fun getStoreInfo(): MutableLiveData<YyGetStoreInfoV3Res> = storeInfoLiveData

    fun getApplyResult(): MutableLiveData<Response> = applyResultLiveData

    /**
     * Reports the failure through loadState only and leaves applyResultLiveData unchanged.
     */
    private class ApplyStoreExceptionHandler(private val viewModel: YyPaymentViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }

    /**
     * Its body matches ApplyStoreExceptionHandler, and storeInfoLiveData keeps whatever value it
     * last held.
     */
    private class StoreDetailExceptionHandler(private val viewModel: YyPaymentViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }
}

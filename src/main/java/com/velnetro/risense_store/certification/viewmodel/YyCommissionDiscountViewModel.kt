/*
 * Loads a paged withdraw list and a withdraw sum from StoreYyApi, each in its own coroutine with a
 * matching exception handler, and publishes the results through two LiveData fields. Every failed
 * list request, whether from an error code, a null list or a thrown exception, publishes an empty
 * YyGetWithdrawListV3Res(null, null), so list observers always receive a value. Sum results carry
 * an isSuccess flag that is set here. Only the list call updates loadState, and the two calls are
 * independent, so they may run in any order.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyGetWithdrawListReq
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawListV3Res
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawSumV3Res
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

class YyCommissionDiscountViewModel : BaseViewModel() {

    /**
     * The service is created on first use and reused by both requests.
     */
    private val certificationApi: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    val withdrawSumLiveData: MutableLiveData<YyGetWithdrawSumV3Res> by lazy {
        MutableLiveData<YyGetWithdrawSumV3Res>()
    }

    val withdrawListLiveData: MutableLiveData<YyGetWithdrawListV3Res> by lazy {
        MutableLiveData<YyGetWithdrawListV3Res>()
    }

    /**
     * showLoading only decides whether Loading is emitted first; Success or Failed is still set
     * either way.
     */
    fun getWithdrawList(page: Int, pageSize: Int, showLoading: Boolean) {
        viewModelScope.launch(WithdrawListExceptionHandler(this)) {
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            val params = YyGetWithdrawListReq(null, null, page, pageSize)
            val res = withContext(Dispatchers.IO) {
                certificationApi.getWithdrawList(params)
            }
            // A response with code 0 but a null resList counts as a failure, so observers never
            // receive a successful response with a null list.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                withdrawListLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                // The empty response is published after Failed, so list observers get a value even
                // on failure.
                withdrawListLiveData.value = YyGetWithdrawListV3Res(null, null)
            }
        }
    }

    fun getWithdrawSum() {
        viewModelScope.launch(WithdrawSumExceptionHandler(this)) {
            val res = withContext(Dispatchers.IO) {
                certificationApi.getWithdrawSum()
            }
            // For example, code 0 with a null withdrawSum gives isSuccess false, and the response
            // is still published, so observers must check the flag.
            if (res.code == 0 && res.withdrawSum != null) {
                res.isSuccess = true
            } else {
                res.isSuccess = false
            }
            withdrawSumLiveData.value = res
        }
    }


    class WithdrawListExceptionHandler(private val viewModel: YyCommissionDiscountViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Mirrors the failure branch of getWithdrawList, applying the fixed message because the
         * exception is ignored.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.withdrawListLiveData.value = YyGetWithdrawListV3Res(null, null)
        }
    }

    class WithdrawSumExceptionHandler(private val viewModel: YyCommissionDiscountViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Publishes a placeholder built from null and false so sum observers still get a
            // value; loadState is left untouched, as in getWithdrawSum.
            viewModel.withdrawSumLiveData.value = YyGetWithdrawSumV3Res(null, false)
        }

    }
}

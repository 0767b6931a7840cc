/*
 * Loads one page of the fan list over the network and publishes it through two channels: loadState
 * from the base class carries progress and error text, and fansList carries the response. Each
 * call launches its own coroutine in viewModelScope, and nothing here cancels an earlier call.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyGetFansListV3Req
import com.cytaza.server.packet.store.response.yyunion.YyGetFansListV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *Description：粉丝列表ViewModle
 */
class YyFansListViewModel : BaseViewModel() {

    /**
     * Created on first use, so the HTTP service is not looked up until the first request.
     */
    private val service: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    val fansList: MutableLiveData<YyGetFansListV3Res> by lazy {
        MutableLiveData<YyGetFansListV3Res>()
    }

    //获取粉丝列表
    fun getYyFansList(keyword: String?, pageNum: Int, pageSize: Int, showLoading: Boolean) {
        // Catches exceptions thrown by the request, such as a failed connection, and still pushes
        // an empty response, so fansList gets a value on every failure path.
        val handler = CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            fansList.value = YyGetFansListV3Res(null, null)
        }
        viewModelScope.launch(handler) {
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            val request = YyGetFansListV3Req(keyword, pageNum, pageSize)
            // The request runs on the IO dispatcher, and the result comes back to the main-thread
            // coroutine of viewModelScope, so the LiveData values below are set directly.
            val res = withContext(Dispatchers.IO) {
                service.getYyFansList(request)
            }
            // A zero code with a null resList is also a failure: code 0 with resList null ends in
            // the else branch.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                fansList.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                fansList.value = YyGetFansListV3Res(null, null)
            }
        }
    }
}

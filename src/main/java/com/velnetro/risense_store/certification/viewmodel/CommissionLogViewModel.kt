/*
 * Fetches a time-bounded, paged list of commission records from the store API and publishes it
 * through LiveData, reporting progress through the inherited loadState. Each call launches a
 * coroutine on viewModelScope and runs the request on the IO dispatcher. Back on the coroutine's
 * own context, it sets loadState before the list value. Any failure, whether a thrown error, a
 * non-zero code or a missing list, ends with an empty response object, so observers still get a
 * value.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.store.request.yyunion.YyGetCommissionListReq
import com.cytaza.server.packet.store.response.yyunion.YyGetCommissionListV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommissionLogViewModel : BaseViewModel() {

    // 佣金记录列表
    val commissionListLiveData by lazy {
        MutableLiveData<YyGetCommissionListV3Res>()
    }

    private val commissionService: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    /**
     *  查看佣金记录列表
     */
    fun loadCommissionLog(
        startTime: Long,
        endTime: Long,
        pageNum: Int,
        pageSize: Int,
        isShowLoadingDialog: Boolean
    ) {
        //处理异常
        val handler = CoroutineExceptionHandler { _, _ ->
            //请求失败,处理异常
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            // An empty response is posted even when the request throws, so list observers receive
            // a value after every call.
            commissionListLiveData.value = YyGetCommissionListV3Res(null, null)
        }

        viewModelScope.launch(handler) {
            // When false, no Loading state is emitted, yet Success or Failed still follows.
            if (isShowLoadingDialog) {
                loadState.value = LoadState.Loading()
            }

            val res = withContext(Dispatchers.IO) {
                commissionService.getCommissionLogList(
                    YyGetCommissionListReq(
                        null,
                        startTime, //开始时间时间戳
                        endTime,//结束时间时间戳
                        pageNum,
                        pageSize
                    )
                )
            }
            // A zero code alone is not enough. For example, code 0 with a null resList takes the
            // else branch and shows res.msg or the default message.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                commissionListLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                commissionListLiveData.value = YyGetCommissionListV3Res(null, null)
            }
        }
    }
}

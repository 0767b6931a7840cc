/*
 * Backs the gift management screen by fetching pages of gifts and sending a new use value for a
 * single gift. Both methods report progress and messages through the shared loadState. giftList
 * receives page results, and editResult receives only successful edit responses. Each call starts
 * an independent coroutine in viewModelScope, with the network work on the IO dispatcher and
 * LiveData updated back on the main thread.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyEditGiftUseV3Req
import com.cytaza.server.packet.store.request.yyunion.YyGetGiftListV3Req
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.yyunion.YyGetYyGiftListV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *Description：礼物管理页面
 */
class YyGiftManageViewModel : BaseViewModel() {

    /**
     * Holds the latest page. On any failure it gets an object with both fields null rather than
     * keeping the previous page.
     */
    val giftList: MutableLiveData<YyGetYyGiftListV3Res> by lazy {
        MutableLiveData<YyGetYyGiftListV3Res>()
    }

    /**
     * Set only when an edit succeeds. Failures are reported solely through loadState, so observers
     * here never see an error response.
     */
    val editResult: MutableLiveData<Response> by lazy {
        MutableLiveData<Response>()
    }

    private val service: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    //编辑礼物信息
    fun editGiftUse(giftId: Long, use: Int) {
        // Unlike the list handler, this one leaves editResult untouched when an exception occurs.
        val handler = CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
        viewModelScope.launch(handler) {
            // Loading is always shown for edits, because there is no showLoading switch as in
            // getYyGiftList.
            loadState.value = LoadState.Loading()
            val response: Response = withContext(Dispatchers.IO) {
                service.editGiftUse(YyEditGiftUseV3Req(giftId, use))
            }
            // Any non-zero code is a failure, and msg falls back to the connection text when the
            // server sent none.
            if (response.code == 0) {
                loadState.value = LoadState.Success("操作成功")
                editResult.value = response
            } else {
                loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    //获取礼物列表
    fun getYyGiftList(keyword: String?, pageNum: Int, pageSize: Int, showLoading: Boolean) {
        // Resets giftList to an empty response on an exception, so the list observer is still
        // notified.
        val handler = CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            giftList.value = YyGetYyGiftListV3Res(null, null)
        }
        viewModelScope.launch(handler) {
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            // Here the request object is built inside the IO block, which does not change the
            // result.
            val res = withContext(Dispatchers.IO) {
                val request = YyGetGiftListV3Req(keyword, pageNum, pageSize)
                service.getYyGiftList(request)
            }
            // Success needs both a zero code and a non-null resList. A present but empty list
            // still counts as success.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                giftList.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                giftList.value = YyGetYyGiftListV3Res(null, null)
            }
        }
    }
}

/*
 * Fetches one page of card batches for a keyword and publishes it through loadState for progress
 * and responseLiveData for the page. Each call launches on viewModelScope, runs the request on the
 * IO dispatcher, then sets both values back on the launching context.
 */
package com.velnetro.risense_store.entitycard.batchmanager.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.store.dto.CardBatchDto
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchListV3Req
import com.cytaza.server.packet.store.response.common.ListResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.entitycard.PhysicalCardApi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityCardBatchManagerViewModel : BaseViewModel() {

    private val service by lazy { HttpClientManager.getService(PhysicalCardApi::class.java) }

    val responseLiveData by lazy { MutableLiveData<ListResponse<CardBatchDto>>() }

    fun cardBatchList(keyword: String?, pageNum: Int, pageSize: Int, showLoading: Boolean) {
        // A thrown request error lands here and gets the same empty ListResponse as a rejected
        // reply, so observers see one failure shape.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            responseLiveData.value = ListResponse(null, 0L)
        }) {
            // With showLoading false, no Loading state is emitted, but Success or Failed still is.
            if (showLoading) loadState.value = LoadState.Loading()
            val req = PhysicalCardBatchListV3Req(keyword, pageNum, pageSize)
            val res = withContext(Dispatchers.IO) { service.listCardBatches(req) }
            // A zero code with a null resList still counts as failure, so success always carries a
            // non-null list.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                responseLiveData.value = res
            } else {
                // Falls back to the fixed connection message when the server sends no msg.
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                responseLiveData.value = ListResponse(null, 0L)
            }
        }

    }
}

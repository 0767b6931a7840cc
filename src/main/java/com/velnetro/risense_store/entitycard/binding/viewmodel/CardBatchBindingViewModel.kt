/*
 * Fetches information about a physical card batch and binds a card number range to a batch through
 * PhysicalCardApi. Each call sets the inherited loadState to Loading and runs the request on the
 * IO dispatcher. A response with code 0 sets Success and is then published to one of two LiveData
 * holders. A non-zero code sets Failed with the server message or a fixed network-error text, and
 * a thrown exception sets Failed with that text.
 */
package com.velnetro.risense_store.entitycard.binding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchBindV3Req
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchInfoV3Req
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.entitycard.PhysicalCardBatchInfoV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.entitycard.PhysicalCardApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardBatchBindingViewModel : BaseViewModel() {
    private val batchInfoLiveData: MutableLiveData<PhysicalCardBatchInfoV3Res> by lazy {
        MutableLiveData<PhysicalCardBatchInfoV3Res>()
    }
    private val bindResponseLiveData: MutableLiveData<Response> by lazy {
        MutableLiveData<Response>()
    }

    // 使用by lazy 利用Kotlin的委托，延迟repository的加载
    private val repository: PhysicalCardApi by lazy {
        //实现 Service 接口
        HttpClientManager.getService(PhysicalCardApi::class.java)
    }

    /**
     * 关联卡批次
     */
    fun bindCard(type: Int, cardId: Long, cardBatchKey: String, minNo: Long, maxNo: Long) {
        viewModelScope.launch {
            // The inner job is launched on viewModelScope itself, not as a child of this outer
            // coroutine, so the handler sits on a top-level coroutine where it can catch
            // exceptions thrown by the request.
            val handler = CoroutineExceptionHandler { _, _ ->
                loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            }
            viewModelScope.launch(handler) {
                loadState.value = LoadState.Loading()
                // The network call runs on IO, and execution then resumes on viewModelScope's main
                // dispatcher, which the .value assignments below need.
                val response = withContext(Dispatchers.IO) {
                    val request = PhysicalCardBatchBindV3Req(type, cardId, cardBatchKey, minNo, maxNo)
                    repository.bindCardBatch(request)
                }
                // Success is set before the response is stored, so loadState observers hear of
                // success before bindResponse observers get the data.
                if (response.code == 0) {
                    loadState.value = LoadState.Success()
                    getBindResponse().value = response
                } else {
                    loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                }
            }
        }
    }

    /**
     * 获取实体卡批次信息
     */
    fun queryBatchInfo(cardBatchKey: String?) {
        viewModelScope.launch {
            val handler = CoroutineExceptionHandler { _, _ ->
                loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            }
            viewModelScope.launch(handler) {
                loadState.value = LoadState.Loading()
                val response = withContext(Dispatchers.IO) {
                    // A null key is passed through unchanged.
                    val request = PhysicalCardBatchInfoV3Req(cardBatchKey)
                    repository.getCardBatchInfo(request)
                }
                if (response.code == 0) {
                    loadState.value = LoadState.Success()
                    getBatchInfo().value = response
                } else {
                    loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                }
            }
        }
    }

    /**
     * Returns the mutable holder itself, so callers can observe it or overwrite it.
     */
    fun getBindResponse(): MutableLiveData<Response> {
        return bindResponseLiveData
    }

    fun getBatchInfo(): MutableLiveData<PhysicalCardBatchInfoV3Res> {
        return batchInfoLiveData
    }
}

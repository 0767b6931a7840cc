/*
 * Lists the managed physical cards page by page, filtered by keyword, and enables or disables
 * single cards through PhysicalCardApi. Each method starts a coroutine in viewModelScope, runs the
 * request on the IO dispatcher, then back on the main context sets the shared loadState and one
 * result LiveData. A call succeeds only when the response code is 0. Otherwise, or when an
 * exception is thrown, loadState becomes Failed with the server message or a fixed network-error
 * text.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_manager.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.dto.PhysicalCardItem
import com.cytaza.server.packet.store.request.entitycard.CardIdV3Req
import com.cytaza.server.packet.store.request.entitycard.ManagePhysicalCardListV3Req
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState.Failed
import com.velnetro.risense_store.common.base.LoadState.Loading
import com.velnetro.risense_store.common.base.LoadState.Success
import com.velnetro.risense_store.entitycard.PhysicalCardApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityCardManagerViewModel : BaseViewModel() {
    val listResult by lazy {
        MutableLiveData<ListResponse<PhysicalCardItem>>()
    }
    val enableResult by lazy {
        MutableLiveData<Response>()
    }
    val disableResult by lazy {
        MutableLiveData<Response>()
    }
    /**
     * The service is built on first use.
     */
    private val repository by lazy {
        HttpClientManager.getService(PhysicalCardApi::class.java)
    }

    fun manageList(keyword: String?, pageNum: Int, pageSize: Int,needLoading:Boolean){
        // Catches exceptions from the launched block and also clears listResult to an empty
        // ListResponse, so list observers get a value on every outcome.
        val exceptionHandle = CoroutineExceptionHandler { _, _ ->
            loadState.value=Failed("服务器无法连接,请检查网络...")
            listResult.value = ListResponse(null, 0)
        }

        viewModelScope.launch(exceptionHandle) {
            // When false, Loading is skipped, but Success or Failed is still set.
            if (needLoading)
                loadState.value = Loading()
            val input = ManagePhysicalCardListV3Req(
                keyword, pageNum, pageSize
            )
            val res = withContext(Dispatchers.IO) {
                repository.listManagedCards(input)
            }
            // A response with code 0 but a null resList also counts as a failure, so observers
            // never receive a list that is null.
            if (res.code == 0 && res.resList!==null) {
                loadState.value = Success()
                listResult.value = res
            } else {
                loadState.value=Failed(res.msg?:"服务器无法连接,请检查网络...")
                listResult.value = ListResponse(null, 0)
            }
        }
    }
    fun disableCard(id:Long){
        // On failure disableResult is left unchanged, so observers see the error only through
        // loadState.
        val exceptionHandle = CoroutineExceptionHandler { _, _ ->
            loadState.value=Failed("服务器无法连接,请检查网络...")
        }

        viewModelScope.launch(exceptionHandle) {
                loadState.value = Loading()
            val input = CardIdV3Req(id)
            val res = withContext(Dispatchers.IO) {
                repository.disableCard(input)
            }
            if (res.code == 0) {
                loadState.value = Success()
                disableResult.value = res
            } else
                loadState.value=Failed(res.msg?:"服务器无法连接,请检查网络...")

        }
    }
    /**
     * Works like disableCard but calls enableCard and posts to enableResult.
     */
    fun enableCard(id:Long){
        val exceptionHandle = CoroutineExceptionHandler { _, _ ->
            loadState.value=Failed("服务器无法连接,请检查网络...")
        }

        viewModelScope.launch(exceptionHandle) {
                loadState.value = Loading()
            val input = CardIdV3Req(id)
            val res = withContext(Dispatchers.IO) {
                repository.enableCard(input)
            }
            if (res.code == 0) {
                loadState.value = Success()
                enableResult.value = res
            } else
                loadState.value=Failed(res.msg?:"服务器无法连接,请检查网络...")

        }
    }
}

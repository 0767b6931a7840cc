/*
 * Searches products by name and submits chosen product ids through StoreYyApi, running each
 * request on the IO dispatcher and reporting progress through the inherited loadState before
 * publishing results to LiveData. Each call launches in viewModelScope with its own exception
 * handler, so a thrown request ends in a Failed state rather than crashing.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YYSearchProductReq
import com.cytaza.server.packet.store.request.yyunion.YyAddProductV3Req
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.yyunion.YySearchProductListV3Res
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

class YyAddCommodityViewModel : BaseViewModel() {
    val searchResultLiveData by lazy { MutableLiveData<YySearchProductListV3Res>() }
    val addResultLiveData by lazy { MutableLiveData<Response>() }
    /**
     * Created on first use, so no service is built until a request is made.
     */
    private val service by lazy { HttpClientManager.getService(StoreYyApi::class.java) }

    fun searchProduct(productName: String) {
        viewModelScope.launch(SearchProductExceptionHandler(this)) {
            loadState.value = LoadState.Loading()
            // The suspended result returns to viewModelScope's main-thread context, where
            // LiveData.value may be set.
            val res = withContext(Dispatchers.IO) {
                service.searchProduct(YYSearchProductReq(productName))
            }
            // A zero code with a null resList still counts as failure.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                searchResultLiveData.value = res
            } else {
                loadState.value =
                    LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                // Posting a response with both fields null lets observers clear any earlier
                // results.
                searchResultLiveData.value = YySearchProductListV3Res(null,null)
            }
        }
    }

    fun addProduct(productIdList:List<Long>){
        viewModelScope.launch(AddProductExceptionHandler(this)){
            loadState.value = LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                service.addProduct(YyAddProductV3Req(productIdList))
            }
            // On failure addResultLiveData keeps its previous value; observers learn of the
            // failure only from loadState.
            if (response.code == 0){
                loadState.value = LoadState.Success("添加成功")
                addResultLiveData.value = response
            }else{
                loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")

            }
        }

    }

    /**
     * Any exception thrown in addProduct's coroutine, including errors from the IO request,
     * becomes the same generic Failed message.
     */
    class AddProductExceptionHandler(val viewModel: YyAddCommodityViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }


    class SearchProductExceptionHandler(val viewModel: YyAddCommodityViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            // Matches searchProduct's else branch, so results clear whether the search fails by
            // response code or by exception.
            viewModel.searchResultLiveData.value = YySearchProductListV3Res(null, null)
        }

    }

}

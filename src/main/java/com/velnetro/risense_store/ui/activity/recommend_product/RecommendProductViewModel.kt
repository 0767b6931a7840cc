/*
 * Fetches one page of products in the SELL state that match a keyword, and publishes the outcome
 * through loadState, inherited from BaseViewModel, and responseLiveData. The request runs on the
 * IO dispatcher, while both LiveData fields are set back in viewModelScope. Every failure path
 * sets Failed and posts an empty response.
 */
package com.velnetro.risense_store.ui.activity.recommend_product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.constant.AppProductState
import com.cytaza.server.packet.store.request.product.ProductSearchRequest
import com.cytaza.server.packet.store.response.product.RecommendProductSearchResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendProductViewModel : BaseViewModel() {
    val searchService by lazy { HttpClientManager.getService(RecommendProductApi::class.java) }
    val responseLiveData by lazy { MutableLiveData<RecommendProductSearchResponse>() }

    fun getProductByPageAndKeyword(page: Int, keyword: String, showLoading: Boolean) {
        // Exceptions from the request go to CoroutineErrorHandler, which sets the same failure
        // outputs as the else branch.
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            if (showLoading) loadState.value = LoadState.Loading()
            val request = ProductSearchRequest()
            request.page = page
            request.size = 20
            request.keyWord = keyword
            request.state = AppProductState.SELL
            val response = withContext(Dispatchers.IO) {
                searchService.searchProducts(request)
            }
            // A zero code with a null list is still treated as a failure.
            if (response.code == 0 && response.list != null) {
                loadState.value = LoadState.Success()
                responseLiveData.value = response
            } else {
                // Falls back to the fixed message when the server sends no msg.
                loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                responseLiveData.value = RecommendProductSearchResponse(null, null)
            }

        }
    }
}

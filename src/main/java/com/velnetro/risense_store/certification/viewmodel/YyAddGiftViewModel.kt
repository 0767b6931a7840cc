/*
 * Drives a screen that searches gift cards by name and adds chosen cards by id, launching each
 * request from viewModelScope and running the network call on the IO dispatcher. Both flows report
 * progress through the inherited loadState, moving from Loading to Success or Failed, and publish
 * results to their own LiveData. Each launch carries its own exception handler, which turns a
 * thrown error into a Failed state with a fixed message.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.yyunion.YyAddGiftV3Req
import com.cytaza.server.packet.store.request.yyunion.YyGetGiftCardListV3Req
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.yyunion.YyGetGiftCardListV3Res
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

class YyAddGiftViewModel : BaseViewModel() {

    /**
     * Created on first access. Every failure path of the list fetch posts a response with a null
     * list here, so observers get a result whether or not the search worked.
     */
    val giftCardListLiveData: MutableLiveData<YyGetGiftCardListV3Res> by lazy {
        MutableLiveData<YyGetGiftCardListV3Res>()
    }

    val addGiftLiveData: MutableLiveData<Response> by lazy {
        MutableLiveData<Response>()
    }

    /**
     * Looked up from HttpClientManager on first use rather than when the view model is built.
     */
    private val apiService by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    /**
     * 获取礼品卡列表
     */
    fun fetchGiftCardList(cardName: String) {
        // Passing CoroutineExceptionHandler (its companion Key) as the element key registers this
        // object under the key launch checks for a handler. Under any other key, exceptions would
        // not reach it.
        viewModelScope.launch(
            GiftCardListExceptionHandler(
                CoroutineExceptionHandler,
                this@YyAddGiftViewModel
            )
        ) {
            val liveState = loadState

            liveState.value = LoadState.Loading()

            // The call runs on IO, and the result comes back on viewModelScope's dispatcher, so
            // the LiveData value writes below stay on that dispatcher.
            val res = withContext(Dispatchers.IO) {
                val request = YyGetGiftCardListV3Req(cardName)
                apiService.getGiftCardList(request)
            }

            // A zero code alone is not enough. For example, code 0 with a null resList takes the
            // else branch and ends as Failed, with the server msg or the fallback text.
            if (res.code == 0 && res.resList != null) {
                liveState.value = LoadState.Success()

                giftCardListLiveData.value = res
            } else {
                liveState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")

                // Posting a null-list response replaces the previous search result after a
                // failure.
                giftCardListLiveData.value = YyGetGiftCardListV3Res(null)
            }
        }
    }

    /**
     * 添加礼品卡
     */
    fun addGift(cardIdList: List<Long>) {
        viewModelScope.launch(
            AddGiftExceptionHandler(
                CoroutineExceptionHandler,
                this@YyAddGiftViewModel
            )
        ) {
            val liveState = loadState

            liveState.value = LoadState.Loading()

            val res = withContext(Dispatchers.IO) {
                val request = YyAddGiftV3Req(cardIdList)
                apiService.addGift(request)
            }

            // Unlike the list fetch, a failure posts nothing to addGiftLiveData, so observers
            // learn of it only through loadState.
            if (res.code == 0) {
                liveState.value = LoadState.Success("添加成功")

                addGiftLiveData.value = res
            } else {
                liveState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    class GiftCardListExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: YyAddGiftViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Runs when the request or its handling throws. It mirrors the failure branch: it sets
         * Failed with the fixed message and posts the null-list response.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")

            viewModel.giftCardListLiveData.value = YyGetGiftCardListV3Res(null)
        }
    }

    class AddGiftExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: YyAddGiftViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Only the load state is updated, matching addGift's non-zero-code branch.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }
}

/*
 * Converts any exception that escapes a coroutine it is installed in into a failed load state plus
 * an empty response on the given view model.
 */
package com.velnetro.risense_store.ui.activity.recommend_product

import com.cytaza.server.packet.store.response.product.RecommendProductSearchResponse
import com.velnetro.risense_store.common.base.LoadState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under the CoroutineExceptionHandler key, so launch calls it for uncaught failures.
 */
class CoroutineErrorHandler(private val viewModel: RecommendProductViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        viewModel.responseLiveData.value = RecommendProductSearchResponse(null, null)
    }
}

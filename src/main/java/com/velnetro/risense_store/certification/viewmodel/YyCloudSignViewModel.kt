/*
 * Fetches a sign URL off the main thread and publishes it through signUrlLiveData, with progress
 * and errors reported through the inherited loadState. The launch handler covers thrown errors,
 * while the if/else covers error codes, so every call ends with loadState set to either Success or
 * Failed.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.response.yyunion.YyGetSignUrlV3Res
import com.velnetro.risense_store.common.base.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YyCloudSignViewModel : YyPaymentViewModel() {

    val signUrlLiveData: MutableLiveData<YyGetSignUrlV3Res> by lazy {
        MutableLiveData<YyGetSignUrlV3Res>()
    }

    fun getSignUrl() {
        // If the IO call throws, withContext rethrows it here and the handler marks the load
        // Failed, so loadState does not stay at Loading.
        viewModelScope.launch(SignUrlExceptionHandler(this)) {
            loadState.value = LoadState.Loading()
            val res = withContext(Dispatchers.IO) {
                serviceUnit.getSignUrl()
            }
            // A non-zero code leaves signUrlLiveData unchanged and reports only the server
            // message, or the fixed text when that is null.
            if (res.code == 0 ) {
                loadState.value = LoadState.Success()
                signUrlLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    class SignUrlExceptionHandler(private val viewModel: YyCloudSignViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The exception is ignored, so every thrown error shows the same fixed message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }
}

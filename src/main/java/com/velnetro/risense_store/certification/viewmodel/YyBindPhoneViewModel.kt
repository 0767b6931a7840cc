/*
 * Adds phone binding on top of the payment view model. One call asks the server to send a
 * verification code to a phone, and a second submits that code through the inherited serviceUnit.
 * Each runs its network call on the IO dispatcher, moves loadState from Loading to Success or
 * Failed, and reports through its own LiveData. Errors thrown during a call reach a dedicated
 * exception handler that sets a Failed state.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.store.BindPhoneRequest
import com.cytaza.server.packet.store.request.yyunion.YyBindPhoneV3Req
import com.cytaza.server.packet.store.response.common.Response
import com.velnetro.risense_store.common.base.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YyBindPhoneViewModel: YyPaymentViewModel() {

    /**
     * Holds true after a code is sent and false after any failure, including a thrown error, so
     * observers hear a result either way.
     */
    val phoneCodeSentLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val bindPhoneLiveData: MutableLiveData<Response> by lazy {
        MutableLiveData<Response>()
    }

    /**
     * 请求发送验证码
     */
    fun sendPhoneCode(phone: String) {
        // The handler is keyed by CoroutineExceptionHandler, so launch uses it for any exception
        // thrown inside this block.
        viewModelScope.launch(
            SendPhoneCodeExceptionHandler(
                CoroutineExceptionHandler,
                this@YyBindPhoneViewModel
            )
        ) {
            val liveState = loadState

            liveState.value = LoadState.Loading()

            val res = withContext(Dispatchers.IO) {
                // Only the phone is filled in; the first field is left null.
                val request = BindPhoneRequest(null, phone)
                serviceUnit.sendPhoneCode(request)
            }

            if (res.code == 0) {
                liveState.value = LoadState.Success("发送成功")

                phoneCodeSentLiveData.value = true
            } else {
                // On failure, false is posted before the Failed state. This happens whether the
                // message comes from msg or from the fallback text.
                phoneCodeSentLiveData.value = false

                liveState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    /**
     * 请求绑定手机
     */
    fun bindPhone(code: String) {
        viewModelScope.launch(
            BindPhoneExceptionHandler(
                CoroutineExceptionHandler,
                this@YyBindPhoneViewModel
            )
        ) {
            val liveState = loadState

            liveState.value = LoadState.Loading()

            val res = withContext(Dispatchers.IO) {
                // Only the code is sent; the phone number given to sendPhoneCode is not passed
                // here.
                val request = YyBindPhoneV3Req(code)
                serviceUnit.bindPhone(request)
            }

            if (res.code == 0) {
                liveState.value = LoadState.Success("提交成功")

                bindPhoneLiveData.value = res
            } else {
                // On failure, bindPhoneLiveData is left unchanged and only loadState reports the
                // error.
                liveState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    class BindPhoneExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: YyBindPhoneViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }

    class SendPhoneCodeExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: YyBindPhoneViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Along with the Failed state, it posts false, so a thrown error looks the same to
         * phone-code observers as a non-zero code.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")

            viewModel.phoneCodeSentLiveData.value = false
        }
    }
}

/*
 * Wraps the store pay-authorization endpoints for the UI. Each public method launches a coroutine
 * on the main dispatcher, makes one call to the PayAuthApi service on the IO dispatcher, and posts
 * the reply to a MutableLiveData kept for that call. Most methods also post Loading, then Success
 * or Failed, to the inherited loadState, so a screen watches one shared progress stream and one
 * result stream per call. Every exception is caught and turned into a result object with code 1000
 * and the message of a fresh LoadState.Failed, so failures reach observers through the same
 * LiveData as replies.
 */
package com.velnetro.risense_store.mvvm.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.dto.StorePayAuthResponse
import com.cytaza.server.packet.store.request.store.BindPhoneRequest
import com.cytaza.server.packet.store.request.store.BindPhoneSmsRequest
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.payauth.ElecAuthSignResponse
import com.cytaza.server.packet.store.response.store.BankNameResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.certification.viewmodel.UploadImageViewModel
import com.velnetro.risense_store.common.base.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel :UploadImageViewModel() {

    /**
     * Resolved from HttpClientManager on first access, so the service is not built until a method
     * first runs.
     */
    private val authService by lazy {
        HttpClientManager.getService(PayAuthApi::class.java)
    }

    /**
     * Only getStorePayAuthInfo fills this; submitStorePayInfo reports through submitResult
     * instead.
     */
    val storePayAuthResult by lazy {
        MutableLiveData<StorePayAuthResponse>()
    }


    val submitResult by lazy {
        MutableLiveData<Response>()
    }

    /**
     * The submitted data uses the StorePayAuthResponse type, the same type that
     * getStorePayAuthInfo reads back.
     */
    fun submitStorePayInfo(storePayAuthRequest: StorePayAuthResponse) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // loadState is posted before the IO call suspends, so Loading can reach observers
                // before the reply arrives.
                loadState.postValue(LoadState.Loading())
                val response =
                    withContext(Dispatchers.IO) {
                        authService.storeAndPayAuth(storePayAuthRequest)
                    }
                // Success goes to loadState before the result is posted, so progress handling runs
                // ahead of the result in posting order.
                loadState.postValue(LoadState.Success())
                submitResult.postValue(response)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Failed())
                // A failure caught here is reported as a Response with code 1000, so observers of
                // submitResult must check the code rather than expect a separate error signal.
                submitResult.postValue(Response(1000, LoadState.Failed().msg))

            }
        }
    }

    val bindingPhoneResult by lazy {
        MutableLiveData<Response>()
    }

    fun bindingAuthPhone(verCode: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.postValue(LoadState.Loading())
                val response =
                    withContext(Dispatchers.IO) {
                        // The user-entered verification code travels as the smsCode field of the
                        // request.
                        authService.bindPhoneSms(BindPhoneSmsRequest(smsCode = verCode))
                    }
                loadState.postValue(LoadState.Success())
                bindingPhoneResult.postValue(response)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Failed())
                bindingPhoneResult.postValue(
                    Response(1000, LoadState.Failed().msg)
                )
            }
        }
    }

    val electronAuthSignResult by lazy {
        MutableLiveData<ElecAuthSignResponse>()
    }

    fun electronAuthSign() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.postValue(LoadState.Loading())
                val response =
                    withContext(Dispatchers.IO) {
                        authService.getElecAuthSign()
                    }
                loadState.postValue(LoadState.Success())
                electronAuthSignResult.postValue(response)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Failed())
                // ElecAuthSignResponse has no code-and-message constructor in use here, so the
                // failure object is built empty and filled through apply.
                electronAuthSignResult.postValue(ElecAuthSignResponse().apply {
                    code=1000
                    msg = LoadState.Failed().msg
                })

            }
        }
    }

    val authVerCodeResult by lazy {
        MutableLiveData<Response>()
    }

    fun getAuthVerCode(phone: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.postValue(LoadState.Loading())
                val authVerCodeResponse =
                    withContext(Dispatchers.IO) {
                        // The phone number is passed with null as the second request argument.
                        authService.getPayAuthVerificationCode(BindPhoneRequest(phone, null))
                    }
                // Logs the whole response object before it is posted.
                Logger.log("authVerCodeResponse is ${authVerCodeResponse}")
                loadState.postValue(LoadState.Success())
                authVerCodeResult.postValue(authVerCodeResponse)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Failed())
                authVerCodeResult.postValue(
                    Response(1000, LoadState.Failed().msg)
                )
            }
        }
    }

    val bankNameResult by lazy {
        MutableLiveData<BankNameResponse>()
    }

    // Runs without touching loadState.
    fun getBankName(inputBankNo: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val bankNameResponse =
                    withContext(Dispatchers.IO) {
                        authService.getBankName(EnterpriseBankAccountRequest(enterpriseBankAccount = inputBankNo))
                    }
                bankNameResult.postValue(bankNameResponse)
            } catch (e: Exception) {
                // Even without loadState, a failed lookup still posts a code-1000
                // BankNameResponse, so observers see every attempt end.
                bankNameResult.postValue(BankNameResponse().apply {
                    code=1000
                    msg = LoadState.Failed().msg
                })
            }
        }
    }

    /**
     * When isShowLoading is false, loadState is left alone in all three places but the result is
     * still posted. For example, getStorePayAuthInfo(false) that throws posts only the code-1000
     * StorePayAuthResponse.
     */
    fun getStorePayAuthInfo(isShowLoading:Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                if(isShowLoading)
                loadState.postValue(LoadState.Loading())
                val response =
                    withContext(Dispatchers.IO) {
                        authService.getStoreAndPayAuth()
                    }
                if(isShowLoading)
                loadState.postValue(LoadState.Success())
                storePayAuthResult.postValue(response)
            } catch (e: Exception) {
                if(isShowLoading)
                loadState.postValue(LoadState.Failed())
                storePayAuthResult.postValue(StorePayAuthResponse().apply {
                    code=1000
                    msg = LoadState.Failed().msg
                })

            }
        }
    }
}

/*
 * Drives the cash-out and bank-card screens: each public method sends one request through the
 * StoreYyApi service and posts the reply into its own LiveData, while the shared loadState from
 * BaseViewModel tracks progress. Every call runs in viewModelScope on the main thread and hops to
 * Dispatchers.IO only for the network call. Results are written back on the main thread, where
 * LiveData.value may be set. Failures never reach observers as exceptions: the catch blocks turn
 * them into a placeholder response with code 1000 and a default failure message. The methods share
 * no state besides loadState and the service, so nothing here enforces an order between them.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.store.BindPhoneSmsRequest
import com.cytaza.server.packet.store.request.store.CalcCashOutV3Req
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest
import com.cytaza.server.packet.store.request.store.GetAddBankVerificationCodeV3Req
import com.cytaza.server.packet.store.request.store.UnbindBankcardV3Req
import com.cytaza.server.packet.store.request.yyunion.YyApplyWithdrawV3Req
import com.cytaza.server.packet.store.request.yyunion.YyBindBankCardRequest
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.store.BankNameResponse
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res
import com.cytaza.server.packet.store.response.yyunion.YyAppStoreBaseResponse
import com.cytaza.server.packet.store.response.yyunion.YyApplyWithdrawV3Response
import com.cytaza.server.packet.store.response.yyunion.YyBankCardCodeResponse
import com.cytaza.server.packet.store.response.yyunion.YyBankCardListV3Response
import com.cytaza.server.packet.store.response.yyunion.YyCashOutDetailResponse
import com.cytaza.server.packet.store.response.yyunion.YyGetCashOutV3Response
import com.cytaza.server.packet.store.response.yyunion.YyStoreCommonResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method follows the same launch/try/catch shape. The only shared mutable state is
 * loadState, so overlapping calls overwrite each other's loading state, and the last one to finish
 * decides what it shows.
 */
class CashOutViewModel : BaseViewModel() {

    /**
     * HttpClientManager builds this on first use, so no service instance exists until a request
     * method runs.
     */
    private val repository: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    /**
     * Holds the latest cash-out info or the code 1000 placeholder. It is created lazily, so
     * observers and setters share one instance whichever of them touches it first.
     */
    val cashOutInfoLiveData : MutableLiveData<YyGetCashOutV3Response> by lazy { MutableLiveData<YyGetCashOutV3Response>() }

    /**
     *  请求提现信息
     */
    fun getCashOutInfo(){
        // The main dispatcher is needed because LiveData.value and loadState.value may only be set
        // on the main thread; the IO hop covers the request alone.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Loading is set before the IO hop, so the indicator shows while the request is
                // pending.
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.getCashOut()
                }
                // Success is published before the data LiveData, so an observer of loadState sees
                // Success one step before cashOutInfoLiveData changes.
                loadState.value = LoadState.Success()
                cashOutInfoLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                // Any exception, from the network or from parsing, ends here. Observers read code
                // 1000 to tell this placeholder from a server reply, since both come through the
                // same LiveData.
                val response = YyGetCashOutV3Response()
                response.setCode(1000)
                // The message comes from a throwaway LoadState.Failed(), so it is that class's
                // default text, not the exception's message.
                response.setMsg(LoadState.Failed().msg)
                cashOutInfoLiveData.value = response
            }
        }
    }


    /**
     * Latest card list, or the code 1000 placeholder after a failure.
     */
    val bankCardListLiveData : MutableLiveData<YyBankCardListV3Response> by lazy { MutableLiveData<YyBankCardListV3Response>() }

    /**
     *  请求获取银行卡列表
     */
    fun getYyBankList(){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.getBankCardList()
                }
                loadState.value = LoadState.Success()
                bankCardListLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyBankCardListV3Response()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                bankCardListLiveData.value = response
            }
        }
    }

    val calcCashOutLiveData : MutableLiveData<CalcCashOutV3Res> by lazy { MutableLiveData<CalcCashOutV3Res>() }

    /**
     *  根据id计算提现信息
     */
    fun calcCashOutInfo(id : Long?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.calcCashOut(CalcCashOutV3Req(id))
                }
                loadState.value = LoadState.Success()
                calcCashOutLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = CalcCashOutV3Res()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                calcCashOutLiveData.value = response
            }
        }
    }


    val applyWithdrawLiveData : MutableLiveData<YyApplyWithdrawV3Response> by lazy { MutableLiveData<YyApplyWithdrawV3Response>() }
    /**
     * Sends applyWithdraw with the withdraw id and card id. The reply goes to
     * applyWithdrawLiveData, which confirmWithdraw does not read.
     */
    fun requestVeriCode(withdrawId : Long?,bankCardId : Long?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.applyWithdraw(YyApplyWithdrawV3Req(withdrawId,bankCardId))
                }
                loadState.value = LoadState.Success()
                applyWithdrawLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyApplyWithdrawV3Response()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                applyWithdrawLiveData.value = response
            }
        }

    }


    val confirmLiveData : MutableLiveData<Response> by lazy { MutableLiveData<Response>() }
    /**
     * Sends the code and id in a BindPhoneSmsRequest to confirmWithdraw. The caller must supply
     * both, since no earlier reply is read here.
     */
    fun confirmWithdraw(code : String?,id : Long?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.confirmWithdraw(BindPhoneSmsRequest(code,id))
                }
                loadState.value = LoadState.Success()
                confirmLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                // Response has a (code, message) constructor, so this fallback is built in one
                // step, unlike the typed responses elsewhere.
                confirmLiveData.value = Response(1000, LoadState.Failed().msg)
            }
        }
    }

    val cashOutDetailLiveData : MutableLiveData<YyCashOutDetailResponse> by lazy { MutableLiveData<YyCashOutDetailResponse>() }



    fun getCashOutDetail(id : Long? ){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    // Only withdrawId is named, so the other BindPhoneSmsRequest fields take their
                    // defaults.
                    repository.getWithdrawDetail(BindPhoneSmsRequest(withdrawId = id))
                }
                loadState.value = LoadState.Success()
                cashOutDetailLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyCashOutDetailResponse()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                cashOutDetailLiveData.value = response
            }
        }
    }


    /**
     * Uses the plain Response type like confirmLiveData but is a separate LiveData, so an unbind
     * result never reaches confirm observers.
     */
    val unbindLiveData : MutableLiveData<Response> by lazy { MutableLiveData<Response>() }
    fun unBindBank(id : Long?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.unbindBankCard(UnbindBankcardV3Req(cardId = id))
                }
                loadState.value = LoadState.Success()
                unbindLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                unbindLiveData.value = Response(1000, LoadState.Failed().msg)
            }
        }
    }

    val bankCardCodeLiveData : MutableLiveData<YyBankCardCodeResponse> by lazy { MutableLiveData<YyBankCardCodeResponse>() }

    /**
     * Both arguments are non-null here, unlike in bindNewBankCard, so callers must already hold a
     * card number and phone number before requesting the code.
     */
    fun bindBankCardGetCode(cardNo : String , phoneNumber : String){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.bindBankCardSendCode(GetAddBankVerificationCodeV3Req(cardNo = cardNo,phoneNumber = phoneNumber))
                }
                loadState.value = LoadState.Success()
                bankCardCodeLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyBankCardCodeResponse()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                bankCardCodeLiveData.value = response
            }
        }
    }

    val appStoreBaseLiveData : MutableLiveData<YyAppStoreBaseResponse> by lazy { MutableLiveData<YyAppStoreBaseResponse>() }

    /**
     * cardNo is sent as tranceNum and phoneNumber as smsCode, so the argument positions, not their
     * names, decide which value lands in which field.
     */
    fun bindNewBankCard(cardNo: String?,phoneNumber: String?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    // The caller passes the trance number of the code request first and the SMS
                    // code second.
                    repository.bindBankCard(YyBindBankCardRequest(smsCode = phoneNumber,tranceNum = cardNo))
                }
                loadState.value = LoadState.Success()
                appStoreBaseLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyAppStoreBaseResponse()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                appStoreBaseLiveData.value = response
            }
        }
    }

    val bankNameLiveData : MutableLiveData<BankNameResponse> by lazy { MutableLiveData<BankNameResponse>() }
    /**
     * This lookup alone leaves loadState untouched, so running it neither shows nor clears the
     * shared loading state.
     */
    fun getBankName(inputBankNo : String){
        viewModelScope.launch(Dispatchers.Main) {
            try {

                val result = withContext(Dispatchers.IO){
                    repository.getBankName(EnterpriseBankAccountRequest(inputBankNo))
                }

                bankNameLiveData.value = result
            }catch (e: Exception){

                // A failed lookup still posts a code 1000 BankNameResponse, so observers of
                // bankNameLiveData must check the code rather than wait for an error.
                val response = BankNameResponse()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                bankNameLiveData.value = response
            }
        }
    }

    val storeCommonLiveData : MutableLiveData<YyStoreCommonResponse> by lazy { MutableLiveData<YyStoreCommonResponse>() }

    /**
     * Loads the shared store info into storeCommonLiveData, with the same loading and fallback
     * handling as the other requests.
     */
    fun getYyCommonInfo(){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val result = withContext(Dispatchers.IO){
                    repository.getYyCommonInfo()
                }
                loadState.value = LoadState.Success()
                storeCommonLiveData.value = result
            }catch (e: Exception){
                loadState.value = LoadState.Failed()
                val response = YyStoreCommonResponse()
                response.setCode(1000)
                response.setMsg(LoadState.Failed().msg)
                storeCommonLiveData.value = response
            }
        }
    }


}

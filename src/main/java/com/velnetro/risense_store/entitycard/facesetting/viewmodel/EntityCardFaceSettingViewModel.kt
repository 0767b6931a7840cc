/*
 * Loads a card's money settings, saves money and point values for a range of card numbers, and
 * pages through the log of such changes, all through the PhysicalCardApi service. Each request
 * sets the shared loadState to Loading, runs the network call on the IO dispatcher, then sets
 * Success or Failed and publishes the response to its own LiveData. The log request catches
 * exceptions itself and publishes a placeholder error response, while the other two requests
 * publish only responses whose code is 0.
 */
package com.velnetro.risense_store.entitycard.facesetting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.store.request.entitycard.CardIdV3Req
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchListV3Req
import com.cytaza.server.packet.store.request.entitycard.SetCardMoneyInfoV3Req
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.entitycard.CardInfoModifyDto
import com.cytaza.server.packet.store.response.entitycard.GetCardMoneyInfoV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.entitycard.PhysicalCardApi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityCardFaceSettingViewModel : BaseViewModel() {

    val cardMoneyInfoLiveData: MutableLiveData<GetCardMoneyInfoV3Res> by lazy { MutableLiveData() }
    val setCardMoneyInfoResultLiveData: MutableLiveData<Response> by lazy { MutableLiveData() }
    val modifyLogLiveData:MutableLiveData<ListResponse<CardInfoModifyDto>> by lazy { MutableLiveData() }
    /**
     * Built on first use from HttpClientManager, so no service exists until a request is made.
     */
    private val repository by lazy { HttpClientManager.getService(PhysicalCardApi::class.java) }

    /**
     * pageNo is sent as the page number with a fixed page size of 20.
     */
    fun getCardInfoModifyLog(pageNo:Int){
        viewModelScope.launch(Dispatchers.Main)  {
            try {
                loadState.value = LoadState.Loading()
                // The call runs on IO, and the result comes back on Main before the LiveData
                // values are set.
                val result = withContext(Dispatchers.IO){
                    repository.listCardMoneySetLogs(PhysicalCardBatchListV3Req(page = pageNo, size = 20))
                }
                loadState.value = LoadState.Success()
                modifyLogLiveData.value = result
            } catch (e:Exception){
                loadState.value = LoadState.Failed()
                // error result handed to observers with code 1000
                val errResult= ListResponse<CardInfoModifyDto>()
                errResult.code = 1000
                // The message comes from a new default Failed state, not from the caught
                // exception.
                errResult.msg = LoadState.Failed().msg
                modifyLogLiveData.value = errResult
            }
        }
    }

    fun getCardMoneyInfo(cardId: Long) {
        viewModelScope.launch {
            viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
                loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            }) {
                loadState.value = LoadState.Loading()
                val res = withContext(Dispatchers.IO) {
                    repository.getCardMoneyInfo(CardIdV3Req(cardId))
                }
                // Only code 0 counts as success; any other code leaves cardMoneyInfoLiveData
                // unchanged and reports res.msg, or the fixed network text when msg is null.
                if(res.code==0){
                    loadState.value=LoadState.Success()
                    cardMoneyInfoLiveData.value=res
                } else {
                    loadState.value= LoadState.Failed(res.msg?:"服务器无法连接,请检查网络...")
                }
            }
        }
    }

    fun setCardMoneyInfoLiveData(cardBeginNo:String,cardEndNo:String,money:Long,point:Long){
        viewModelScope.launch {
            viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
                loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            }) {
                loadState.value = LoadState.Loading()
                val res = withContext(Dispatchers.IO) {
                    // Card numbers are passed as strings marking the start and end of the range,
                    // together with the money and point values.
                    repository.setCardMoneyInfo(SetCardMoneyInfoV3Req(cardBeginNo, cardEndNo, money, point))
                }
                if(res.code==0){
                   loadState.value=LoadState.Success()
                    // Failure codes never reach this LiveData, so observers learn of failures only
                    // through loadState.
                    setCardMoneyInfoResultLiveData.value=res
                } else {
                   loadState.value= LoadState.Failed(res.msg?:"服务器无法连接,请检查网络...")
                }
            }
        }
    }

}

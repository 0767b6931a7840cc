/*
 * Loads one page of balance log entries through RechargeApi and posts the result to flowLiveData,
 * while loadState moves from Loading to either Success or Failed. The request runs on the IO
 * dispatcher, and both LiveData values are set back on the main dispatcher. When anything throws,
 * a response built here is posted in place of the server's, so flowLiveData always gets a value
 * for each call.
 */
package com.velnetro.risense_store.mvvm.balance.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.request.balance.BalanceFlowRequest
import com.cytaza.server.packet.store.response.balance.BalanceFlowResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.recharge.RechargeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class  BalanceFlowViewModel :BaseViewModel(){
    val flowLiveData= MutableLiveData<BalanceFlowResponse>()
    val repository = HttpClientManager.getService(RechargeApi::class.java)

    /**
     * page is sent as given, and priceType, keyword and time may be null; all four go into the
     * request unchanged.
     */
    fun loadBalanceFlow(page:Int,priceType:Int?,keyword:String?,time:Long?){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                // the request runs off the main thread, 20 entries per page
                val response = withContext(Dispatchers.IO) {
                    val request = BalanceFlowRequest(page,20,priceType,keyword,time)
                    repository.getBalanceLog(request)
                }
                // Success is set before the data, so a loadState observer sees the change before a
                // flowLiveData observer gets the response.
                loadState.value = LoadState.Success()

                flowLiveData.value = response
            } catch (e: Exception) {

                loadState.value = LoadState.Failed()
                // This response is created in place, not received, so its code 1000 and the
                // message of a fresh Failed state are all that observers get on error.
                val errorResponse = BalanceFlowResponse()
                errorResponse.code = 1000
                errorResponse.msg=LoadState.Failed().msg
                flowLiveData.value=  errorResponse
            }
        }
    }
}

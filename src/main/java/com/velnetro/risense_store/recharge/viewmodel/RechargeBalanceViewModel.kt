/*
 * Runs four store balance operations against RechargeApi, each as a coroutine on viewModelScope:
 * cash recharge, balance edit, balance lookup and old-to-new balance switch. Each call sets
 * loadState to Loading and builds and sends its request on the IO dispatcher. Back on the
 * launching context, a response with code 0 sets Success and is published to that operation's own
 * LiveData; any other code sets Failed. All four share the one loadState, so overlapping calls
 * overwrite each other's state, and observers must read results from the per-operation LiveData.
 */
package com.velnetro.risense_store.recharge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.request.balance.BalanceModifyRequest
import com.cytaza.server.packet.store.request.membership.ModifyBalanceRequest
import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.recharge.RechargeApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state holder whose only shared state is the inherited loadState plus the four result
 * LiveData below.
 */
class RechargeBalanceViewModel : BaseViewModel() {

    /**
     * Set only on a successful lookup, so a failed lookup leaves the previous response here for
     * observers.
     */
    val balanceInfoLiveData: MutableLiveData<BalanceModifyReponse> by lazy { MutableLiveData<BalanceModifyReponse>() }
    /**
     * Receives cashRecharge results only; the other operations post to their own holders.
     */
    val modifyBalanceLiveData: MutableLiveData<ModifyBalanceResponse> by lazy { MutableLiveData<ModifyBalanceResponse>() }
    val oldToNewLiveData: MutableLiveData<ModifyBalanceResponse> by lazy { MutableLiveData<ModifyBalanceResponse>() }
    val changeBalanceLiveData: MutableLiveData<ModifyBalanceResponse> by lazy { MutableLiveData<ModifyBalanceResponse>() }
    //会员服务
    private val balanceApi by lazy { HttpClientManager.getService(RechargeApi::class.java) }

    //现金充值
    fun cashRecharge(amount: Long, needAmount: Long?, customerId: Long?, tradeNo: String?, giveAmount: Long?) {
        // An exception other than cancellation, such as a network error thrown by the API call,
        // skips the code check entirely and ends here as a Failed state with the default message
        // read from a no-argument Failed.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> loadState.value = LoadState.Failed(LoadState.Failed().msg) }) {
            loadState.value = LoadState.Loading()
            // The request is built and sent off the main thread, and the coroutine resumes on
            // viewModelScope's main context, so the value assignments below are legal there.
            val result = withContext(Dispatchers.IO) {
                val params = ModifyBalanceRequest(amount, needAmount, concessionId = customerId, remarks = tradeNo, communityId = giveAmount)
                balanceApi.cashRecharge(params)
            }
            //这里判断一下是否成功(code==0就是成功)
            if (result.code == 0) {
                // Success is set before the result is posted, so a loadState observer reacts
                // before the data observer sees the new response.
                loadState.value = LoadState.Success()
                modifyBalanceLiveData.value = result
            } else {
                // A null server message falls back to the default, so a response with code 5 and
                // msg null yields Failed with the default text.
                loadState.value = LoadState.Failed(result.msg ?: LoadState.Failed().msg)
            }
        }
    }

    //余额充值
    fun changeBalance(amount: Long, giveAmount: Long?, balanceId: Long?, cashType: Int, customerId: String?) {
        // Same Loading, Success or Failed sequence as cashRecharge, but results go to
        // changeBalanceLiveData.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> loadState.value = LoadState.Failed(LoadState.Failed().msg) }) {
            loadState.value = LoadState.Loading()
            val result = withContext(Dispatchers.IO) {
                // Here customerId is sent in the remarks field.
                val params = ModifyBalanceRequest(amount, giveAmount, afterAmount = balanceId, isAdd = cashType, remarks = customerId)
                balanceApi.editBalance(params)
            }
            //这里判断一下是否成功(code==0就是成功)
            if (result.code == 0) {
                loadState.value = LoadState.Success()
                changeBalanceLiveData.value = result
            } else {
                loadState.value = LoadState.Failed(result.msg ?: LoadState.Failed().msg)
            }
        }
    }

    //查询会员余额信息
    fun getUserBalanceInfo(customerId: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> loadState.value = LoadState.Failed(LoadState.Failed().msg) }) {
            loadState.value = LoadState.Loading()
            val result = withContext(Dispatchers.IO) {
                val params = BalanceModifyRequest(customerId)
                balanceApi.getRechargeInfo(params)
            }
            //这里判断一下是否成功(code==0就是成功)
            if (result.code == 0) {
                loadState.value = LoadState.Success()
                balanceInfoLiveData.value = result
                // Logs the response just stored, through its string form.
                Logger.log("getUserBalanceInfoLiveData string is ${balanceInfoLiveData.value}")
            } else {
                loadState.value = LoadState.Failed(result.msg ?: LoadState.Failed().msg)
            }
        }
    }

    /**
     * 老余额换新余额
     */
    fun oldToNew(giveAmount: Long, needAmount: Long?, tradeNo: String?, customerId: Long?, amount: Long?) {
        // Same state sequence as the others, with results published to oldToNewLiveData.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> loadState.value = LoadState.Failed(LoadState.Failed().msg) }) {
            loadState.value = LoadState.Loading()
            val result = withContext(Dispatchers.IO) {
                // The arguments go into differently named fields: giveAmount as uid, customerId
                // as communityId, amount as typeId.
                val params = ModifyBalanceRequest(
                    uid = giveAmount, modifyAmount = needAmount,
                    remarks = tradeNo, communityId = customerId, typeId = amount
                )
                // Uses the switchRecharge endpoint, unlike cashRecharge's, and shares the same
                // ModifyBalanceRequest type.
                balanceApi.switchRecharge(params)
            }
            //这里判断一下是否成功(code==0就是成功)
            if (result.code == 0) {
                loadState.value = LoadState.Success()
                oldToNewLiveData.value = result
            } else {
                loadState.value = LoadState.Failed(result.msg ?: LoadState.Failed().msg)
            }
        }
    }
}

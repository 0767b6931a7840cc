/*
 * Backs the recharge discount screen: each public method launches a coroutine on viewModelScope,
 * makes one RechargeDiscountApi call on Dispatchers.IO, then posts the outcome to the shared
 * loadState and to that operation's own result LiveData. A response code of 0 counts as success.
 * Any other code sends the response's msg, or the fixed fallback text, to loadState as a failure.
 * A thrown exception skips that check and goes to the handler passed to launch, which posts the
 * same fallback failure and an empty or false result. Calls can overlap, and all of them write the
 * one loadState, so the last call to finish decides what it shows.
 */
package com.velnetro.risense_store.recharge_discount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.store.dto.RechargePlanDto
import com.cytaza.server.packet.store.request.common.PageRequest
import com.cytaza.server.packet.store.request.recharge_discount.HideCustomInputRequest
import com.cytaza.server.packet.store.request.recharge_discount.RechargePlanIdRequest
import com.cytaza.server.packet.store.response.recharge_discount.RechargeDiscountListResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RechargeDiscountViewModel : BaseViewModel() {


    /**
     * Catches anything thrown in the list coroutine, including errors rethrown from the IO call.
     * It posts a failure and a null list, so observers see the same result as for a non-zero code.
     */
    private class PlanListExceptionHandler(viewModel: RechargeDiscountViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private val viewModel: RechargeDiscountViewModel = viewModel
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value=LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.planListResult.value=null
        }
    }

    /**
     * Works like the list handler, but clears the detail result instead.
     */
    private class PlanDetailExceptionHandler(viewModel: RechargeDiscountViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private val viewModel: RechargeDiscountViewModel = viewModel
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value=LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.planDetailResult.value=null
        }
    }

    /**
     * Posts false for a thrown add-or-edit call, matching what a non-zero response code produces.
     */
    private class AddOrEditExceptionHandler(viewModel: RechargeDiscountViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private val viewModel: RechargeDiscountViewModel = viewModel
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value=LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.addOrEditResult.value=false
        }
    }

    /**
     * Posts false when the custom amount switch call throws.
     */
    private class ChangeCustomAmountExceptionHandler(viewModel: RechargeDiscountViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private val viewModel: RechargeDiscountViewModel = viewModel
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value=LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.changeAmountResult.value=false
        }
    }

    /**
     * Posts false when the delete call throws.
     */
    private class DeleteRechargePlanExceptionHandler(viewModel: RechargeDiscountViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private val viewModel: RechargeDiscountViewModel = viewModel
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadState.value=LoadState.Failed("服务器无法连接,请检查网络...")
            viewModel.deleteResult.value=false
        }
    }

    /**
     * Built by HttpClientManager on first use, then reused for every call in this view model.
     */
    protected val apiService: RechargeDiscountApi by lazy { HttpClientManager.getService(RechargeDiscountApi::class.java) }
    /**
     * Holds the last successful page, or null after any failure, so observers must handle null.
     */
    val planListResult by lazy { MutableLiveData<RechargeDiscountListResponse?>() }
    val planDetailResult by lazy { MutableLiveData<RechargePlanDto?>() }
    val addOrEditResult by lazy { MutableLiveData<Boolean>() }
    val changeAmountResult by lazy { MutableLiveData<Boolean>() }
    val deleteResult by lazy { MutableLiveData<Boolean>() }


    /**
     * showLoading only decides whether Loading is posted first. Success or Failed is posted either
     * way, so a quiet refresh with showLoading false still replaces whatever state an earlier call
     * left.
     */
    fun getRechargeDiscountPlanList(page: Int, pageSize: Int, showLoading: Boolean) {
        viewModelScope.launch(PlanListExceptionHandler(this)) {
            if (showLoading) {
                loadState.value=LoadState.Loading()
            }
            // Only the network call runs on the IO dispatcher. The block then resumes on
            // viewModelScope's dispatcher, where the LiveData setters below run.
            val response = withContext(Dispatchers.IO) {
                apiService.getConcessionList(PageRequest(page, pageSize))
            }
            // Any other code fails. For example, code 1 with a null msg posts the fallback text.
            if (response.code == 0) {
                //加载数据完成
                loadState.value=LoadState.Success("")
                planListResult.value=response
            } else {
                //加载数据失败
                loadState.value=LoadState.Failed(response.msg?:"服务器无法连接,请检查网络...")
                planListResult.value=null
            }


        }

    }

    /**
     * The same response object that carries code and msg is posted as the plan detail.
     */
    fun getRechargeDiscountPlanDetail(id: Long) {
        viewModelScope.launch(PlanDetailExceptionHandler(this)) {
            loadState.value=LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                apiService.getDetail(RechargePlanIdRequest(id))
            }
            if (response.code == 0) {
                //加载数据完成
                loadState.value=LoadState.Success("")
                // This is set only after loadState, so an observer of loadState alone can see
                // Success before the detail arrives.
                planDetailResult.value=response
            } else {
                //加载数据失败
                loadState.value=LoadState.Failed(response.msg?:"服务器无法连接,请检查网络...")
                planDetailResult.value=null
            }


        }

    }

    /**
     * The whole plan is sent as-is to submitEdit. Success carries a non-empty message, unlike the
     * two loading calls.
     */
    fun addOrEditRechargeDiscountPlan(plan: RechargePlanDto) {
        viewModelScope.launch(AddOrEditExceptionHandler(this)) {
            loadState.value=LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                apiService.submitEdit(plan)
            }
            if (response.code == 0) {
                //加载数据完成
                loadState.value=LoadState.Success("操作成功")
                addOrEditResult.value=true
            } else {
                //加载数据失败
                loadState.value=LoadState.Failed(response.msg?:"服务器无法连接,请检查网络...")
                addOrEditResult.value=false
            }


        }

    }

    /**
     * Deletes by id. The list is not reloaded here, so callers must refresh it themselves after
     * deleteResult turns true.
     */
    fun deleteRechargePlan(id: Long) {
        viewModelScope.launch(DeleteRechargePlanExceptionHandler(this)) {
            loadState.value=LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                apiService.deleteConcession(RechargePlanIdRequest(id))
            }
            if (response.code == 0) {
                //加载数据完成
                loadState.value=LoadState.Success("操作成功")
                deleteResult.value=true
            } else {
                //加载数据失败
                loadState.value=LoadState.Failed(response.msg?:"服务器无法连接,请检查网络...")
                deleteResult.value=false
            }


        }

    }

    /**
     * open true is sent as 1 and false as 0. changeAmountResult only reports whether the call
     * succeeded, not the setting now in force.
     */
    fun changeCustomAmount(open: Boolean) {
        viewModelScope.launch(ChangeCustomAmountExceptionHandler(this)) {
            loadState.value=LoadState.Loading()
            val response = withContext(Dispatchers.IO) {
                apiService.editCustomAmount(HideCustomInputRequest(if (open) 1 else 0))
            }
            if (response.code == 0) {
                //加载数据完成
                loadState.value=LoadState.Success("操作成功")
                changeAmountResult.value=true
            } else {
                //加载数据失败
                loadState.value=LoadState.Failed(response.msg?:"服务器无法连接,请检查网络...")
                changeAmountResult.value=false
            }


        }

    }


}

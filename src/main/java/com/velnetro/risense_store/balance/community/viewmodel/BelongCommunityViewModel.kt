/*
 * Loads the community list and submits a member's community choice through the recharge service,
 * publishing progress on the inherited loadState and results on two LiveData fields. Each call
 * sets Loading, runs the request on the IO dispatcher, then back on the launching scope sets
 * Success or Failed. On failure or an exception an empty response object is posted instead of
 * null.
 */
package com.velnetro.risense_store.balance.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.dto.CommunityDto
import com.cytaza.server.packet.store.request.membership.MemberCommunityRequest
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.recharge.RechargeApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BelongCommunityViewModel : BaseViewModel() {

    val communityList by lazy { MutableLiveData<ListResponse<CommunityDto>>() }
    val memberCommunityResult by lazy { MutableLiveData<Response>() }

    /**
     * Created on first use, so no service is built until a load or edit runs.
     */
    val service: RechargeApi by lazy { HttpClientManager.getService(RechargeApi::class.java) }

    fun loadCommunityList() {
        // Catches exceptions thrown by the request, such as network failures, and reports the
        // fixed connection message with an empty list.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            communityList.value = ListResponse()
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            loadState.value = LoadState.Loading()
            val query = withContext(Dispatchers.IO) {
                service.selectCommunityList()
            }
            // Both checks are needed: code 0 with a null resList still counts as failure.
            if (query.code == 0 && query.resList != null) {
                loadState.value = LoadState.Success()
                communityList.value = query
            } else {
                // The server's msg is preferred, and the fixed message is used only when msg is
                // null.
                loadState.value = LoadState.Failed(query.msg ?: "服务器无法连接,请检查网络...")
                communityList.value = ListResponse()
            }
        }
    }

    /**
     * memberId may be null and is passed unchanged into the request.
     */
    fun fetchMemberCommunity(memberId: Long?, communityId: Long) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            memberCommunityResult.value = Response()
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            loadState.value = LoadState.Loading()
            val query = withContext(Dispatchers.IO) {
                service.editCommunity(MemberCommunityRequest(memberId, communityId))
            }
            // Unlike the list call, only the code is checked, since there is no list to validate.
            if (query.code == 0) {
                loadState.value = LoadState.Success()
                memberCommunityResult.value = query
            } else {
                loadState.value = LoadState.Failed(query.msg ?: "服务器无法连接,请检查网络...")
                memberCommunityResult.value = Response()
            }
        }
    }
}

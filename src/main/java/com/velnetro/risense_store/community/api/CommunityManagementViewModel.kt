/*
 * Backs a community-management screen by sending requests through one lazily built community
 * service and publishing the results to LiveData fields for the UI to observe. Each public method
 * launches a coroutine in viewModelScope and sets the inherited loadState to Loading. It then runs
 * the service call on the IO dispatcher and, back on the main thread, treats code 0 as success and
 * any other code as failure. Thrown exceptions go to a per-call CoroutineExceptionHandler that
 * sets a Failed state and posts null or false. All methods share the one loadState, so when calls
 * overlap, whichever finishes last sets the final state.
 */
package com.velnetro.risense_store.community.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.dto.CommunityDeviceDto
import com.cytaza.server.packet.store.dto.CommunityItemDto
import com.cytaza.server.packet.store.request.community_management.CommunityAddDevicesRequest
import com.cytaza.server.packet.store.request.community_management.CommunityDeviceListRequest
import com.cytaza.server.packet.store.request.community_management.CommunityDeviceRequest
import com.cytaza.server.packet.store.request.community_management.CommunityInfoRequest
import com.cytaza.server.packet.store.request.community_management.CommunityListRequest
import com.cytaza.server.packet.store.request.community_management.CommunityReportRequest
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.community_management.CommunityReportResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.certification.viewmodel.UploadImageViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.base.LoadState.Loading
import com.velnetro.risense_store.common.base.LoadState.Success
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunityManagementViewModel : UploadImageViewModel() {

    /**
     * Built on first access through HttpClientManager.getService. Every request method in this
     * class goes through this single instance.
     */
    protected val communityService by lazy {
        HttpClientManager.getService(CommunityApi::class.java)
    }

    /**
     * Holds the latest page of communities. It is set to null on any failure, so observers must
     * read null as a failed load rather than an empty list.
     */
    val communityItemsLiveData: MutableLiveData<ListResponse<CommunityItemDto>> by lazy {
        MutableLiveData()
    }

    val communityDetailLiveData: MutableLiveData<CommunityItemDto> by lazy {
        MutableLiveData()
    }

    /**
     * Set to true only when submitEdit returns code 0. It is set to false both for a non-zero code
     * and for a thrown exception.
     */
    val modifyResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Unlike the Boolean result fields, this carries the whole Response on success and null on
     * failure.
     */
    val deleteResultLiveData: MutableLiveData<Response> by lazy {
        MutableLiveData()
    }

    val addDeviceResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val addRemarksResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }


    /**
     * Receives the report response object itself when the code is 0, or null when the call fails.
     */
    val reportLiveData: MutableLiveData<CommunityReportResponse> by lazy {
        MutableLiveData()
    }

    val deviceListLiveData: MutableLiveData<ListResponse<CommunityDeviceDto>> by lazy {
        MutableLiveData()
    }

    fun getCommunityDetail(communityId: Long) {
        // This handler runs only when the call throws, for example on a network error. A non-zero
        // server code is handled in the else branch instead. Either way, loadState becomes Failed.
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            communityDetailLiveData.value = null
        }) {
            loadState.value = Loading()
            // withContext suspends the coroutine while the request runs on IO, then resumes on
            // viewModelScope's main dispatcher. That is why the LiveData .value assignments below
            // are made on the main thread.
            val response = withContext(Dispatchers.IO) {
                communityService.getCommunityDetail(CommunityInfoRequest(communityId))
            }
            // The response is assigned directly to communityDetailLiveData, so the service's
            // return type is the item DTO itself, carrying code and msg alongside the community
            // fields.
            if (response.code == 0) {
                loadState.value = Success("")
                communityDetailLiveData.value = response
            } else {
                // When the server sends no msg, the fixed connection message is shown instead.
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                communityDetailLiveData.value = null
            }
        }

    }


    fun getCommunityList(page: Int, size: Int, keyword: String, showLoading: Boolean) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            communityItemsLiveData.value = null
        }) {
            // With showLoading false, the Loading state is skipped, but Success or Failed is still
            // set afterwards. A silent refresh therefore still ends with a final state.
            if (showLoading)
                loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // Only keyword is passed to the constructor. page and size are assigned afterwards
                // through apply. Example: page 2 with size 20 sends keyword, page=2 and size=20 in
                // one request.
                communityService.listCommunities(CommunityListRequest(keyword).apply {
                    this.page = page
                    this.size = size
                })
            }
            if (response.code == 0) {
                loadState.value = Success("")
                communityItemsLiveData.value = response
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                communityItemsLiveData.value = null
            }
        }

    }

    fun getCommunityDeviceList(communityId: Long, page: Int, keyword: String?, showLoading: Boolean) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            deviceListLiveData.value = null
        }) {
            if (showLoading)
                loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // keyword may be null and is passed through unchanged. This request takes no page
                // size, only communityId, page and keyword.
                communityService.listIotDevices(CommunityDeviceListRequest(communityId,page,keyword))
            }
            if (response.code == 0) {
                loadState.value = Success("")
                deviceListLiveData.value = response
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                deviceListLiveData.value = null
            }
        }

    }

    /**
     *  社区报表
     */
    fun getCommunityReport(communityId: Long, deviceId: Long, page: Int, size: Int) {
        // Unlike the list methods, this one always shows Loading. deviceId, page and size go into
        // the request in that order after communityId.
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            reportLiveData.value = null
        }) {
            loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                communityService.getCommunityReport(CommunityReportRequest(communityId,deviceId,page, size))
            }
            if (response.code == 0) {
                loadState.value = Success("")
                reportLiveData.value = response
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                reportLiveData.value = null
            }
        }
    }


    fun modifyCommunity(communityItem: CommunityItemDto) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            modifyResultLiveData.value = false
        }) {
            loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // The caller's DTO is sent as the request body as it is, with no copy or
                // validation here.
                communityService.submitEdit(communityItem)
            }
            if (response.code == 0) {
                // Write operations pass a non-empty message to Success, while the reads above pass
                // an empty string.
                loadState.value = Success("操作成功")
                modifyResultLiveData.value = true
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                modifyResultLiveData.value = false
            }
        }
    }


    /**
     * 删除社区设备
     */
    fun deleteCommunityDevice(communityId: Long,deviceId: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            deleteResultLiveData.value = null
        }) {
            loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // Both ids go into a single CommunityDeviceRequest. On success, the server's
                // Response is posted rather than true.
                communityService.removeDevice(CommunityDeviceRequest(communityId,deviceId))
            }
            if (response.code == 0) {
                loadState.value = Success("操作成功")
                deleteResultLiveData.value = response
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                deleteResultLiveData.value = null
            }
        }
    }

    /**
     * 添加设备
     */
    fun addCommunityDevice(communityId: Long?,deviceIds: List<Long>?) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            addDeviceResultLiveData.value = false
        }) {
            loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // The same request type as addCommunityRemarks is used here, with the remark set
                // to null. Both ids may be null and are not checked before sending.
                communityService.addDevices(CommunityAddDevicesRequest(communityId,deviceIds, null))
            }
            if (response.code == 0) {
                loadState.value = Success("操作成功")
                addDeviceResultLiveData.value = true
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                addDeviceResultLiveData.value = false
            }
        }
    }

    /**
     * 添加备注
     */
    fun addCommunityRemarks(communityId: Long?,remark: String?) {
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadState.value =
                com.velnetro.risense_store.common.base.LoadState.Failed("服务器无法连接,请检查网络...")
            addRemarksResultLiveData.value = false
        }) {
            loadState.value = Loading()
            val response = withContext(Dispatchers.IO) {
                // This reuses CommunityAddDevicesRequest with the device list set to null and only
                // the remark filled. Which operation runs depends on the endpoint called,
                // updateRemark versus addDevices.
                communityService.updateRemark(CommunityAddDevicesRequest(communityId, null, remark))
            }
            if (response.code == 0) {
                loadState.value = Success("操作成功")
                addRemarksResultLiveData.value = true
            } else {
                loadState.value =
                    LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
                addRemarksResultLiveData.value = false
            }
        }
    }

}

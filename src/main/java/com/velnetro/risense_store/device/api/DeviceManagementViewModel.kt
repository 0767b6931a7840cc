/*
 * Device-management screen state. Each public method launches a coroutine in viewModelScope, makes
 * one DeviceApi call on the IO dispatcher, then back on the main dispatcher writes the shared
 * loadState and one result LiveData that the screen observes. Two failure styles coexist. The
 * try/catch methods on Dispatchers.Main publish a locally built response with code 1000 and the
 * default Failed message, so observers always get a value. The methods with a
 * CoroutineExceptionHandler only mark loadState failed on a thrown exception, and on a non-zero
 * server code publish false, null or an empty list. Concurrent calls all write the single
 * loadState, so whichever finishes last decides what it shows.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.dto.FilterCartridgeDefendDto
import com.cytaza.server.packet.store.dto.FilterIotDto
import com.cytaza.server.packet.store.dto.GetRemoteParamResponse
import com.cytaza.server.packet.store.dto.IotDeviceDetailDto
import com.cytaza.server.packet.store.dto.IotWpCalibrationDataV3Res
import com.cytaza.server.packet.store.dto.WaterCorrectDto
import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO
import com.cytaza.server.packet.store.dto.v2.IotListDTO
import com.cytaza.server.packet.store.dto.v2.IotListLiteDTO
import com.cytaza.server.packet.store.request.common.PageRequest
import com.cytaza.server.packet.store.request.common.Request
import com.cytaza.server.packet.store.request.device_management.AddMaintainRecordRequest
import com.cytaza.server.packet.store.request.device_management.DeviceParamsModifyRequest
import com.cytaza.server.packet.store.request.device_management.FilterElementMaintainRequest
import com.cytaza.server.packet.store.request.device_management.IotIdPagedRequest
import com.cytaza.server.packet.store.request.v2.iot.IotIdRequest
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.device_management.DeviceQrCodeResponse
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParamSpecs
import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParams
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends BaseViewModel, which supplies loadState. Every method here reports Loading, Success or
 * Failed through it, though a few skip the Loading step.
 */
class DeviceManagementViewModel : BaseViewModel() {

    /**
     * Built on first use through HttpClientManager, so a ViewModel that never calls the API never
     * creates a DeviceApi.
     */
    private val api: DeviceApi by lazy {
        HttpClientManager.getService(DeviceApi::class.java)
    }

    /** The service, for the launch blocks kept in the files beside this one. */
    internal fun apiOf(): DeviceApi = api

    /**
     * Every LiveData below is created lazily, so the first reader or writer creates the one
     * instance that both then share. This one holds the paged device list from loadDeviceList and
     * is set to null when the server code is non-zero.
     */
    val iotList by lazy {
        MutableLiveData<ListResponse<IotListDTO>>()
    }

    /**
     * On a failed or empty load this receives an empty ListResponse rather than null, so observers
     * still get a list object.
     */
    val waterCorrectList by lazy {
        MutableLiveData<ListResponse<WaterCorrectDto>>()
    }
    /**
     * Written only by fetchDeviceStatus, and only when the server returns code 0.
     */
    val wpCalibrationData by lazy {
        MutableLiveData<IotWpCalibrationDataV3Res>()
    }
    /**
     * Filled by loadFilterDefendRecord with pages of 20 records, or with a code-1000 response when
     * the call throws.
     */
    val filterCartridgeDefendList by lazy {
        MutableLiveData<ListResponse<FilterCartridgeDefendDto>>()
    }
    val filterIotList by lazy {
        MutableLiveData<ListResponse<FilterIotDto>>()
    }
    /**
     * Written by submitOperationLog. Fault lists from fetchAllFault go to allFaultList instead.
     */
    val allFault by lazy {
        MutableLiveData<Response>()
    }
    val deviceStatus by lazy {
        MutableLiveData<Response>()
    }
    val deviceInfo by lazy {
        MutableLiveData<Response>()
    }
    val iotListLite by lazy {
        MutableLiveData<ListResponse<IotListLiteDTO>>()
    }
    val deviceQrCode by lazy {
        MutableLiveData<DeviceQrCodeResponse>()
    }
    val appletQrCode by lazy {
        MutableLiveData<Response>()
    }
    val remoteParams by lazy {
        MutableLiveData<GetRemoteParamResponse>()
    }
    val operationResult by lazy {
        MutableLiveData<Response>()
    }
    /**
     * True only when handleError answers with code 0, false on any other code, and left unchanged
     * when the call throws.
     */
    val fixAllFaultResult by lazy {
        MutableLiveData<Boolean>()
    }
    val allFaultList by lazy {
        MutableLiveData<ListResponse<IotErrorListDTO>>()
    }
    val deviceDetail by lazy {
        MutableLiveData<IotDeviceDetailDto>()
    }
    /**
     * Holds the list built by DeviceParamSpecs.factory from the raw response, not the response
     * itself.
     */
    val deviceParams by lazy {
        MutableLiveData<List<DeviceParams>>()
    }
    val setParamsResult by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * restartResult, resetResult and setParamsResult follow the same true/false rule as
     * fixAllFaultResult.
     */
    val restartResult by lazy {
        MutableLiveData<Boolean>()
    }
    val resetResult by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 获取设备远程参数. Nullable ids are passed to IotIdRequest unchecked.
     */
    fun updateIotSetting(iotId: Long?, cmd: Int?) {
        // Any Exception, including one rethrown from the IO block, lands in the catch below. The
        // catch posts a GetRemoteParamResponse with code 1000 and the default Failed message, so
        // the remoteParams observer always receives a reply.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                // Network on IO, LiveData writes on the main dispatcher.
                val result = withContext(Dispatchers.IO) {
                    api.getRemoteParam(IotIdRequest(iotId, cmd))
                }
                loadState.value = LoadState.Success()
                remoteParams.value = result
            } catch (ex: Exception) {
                loadState.value = LoadState.Failed()
                val value = GetRemoteParamResponse()
                value.code = 1000
                value.msg = LoadState.Failed().msg
                remoteParams.value = value
            }
        }
    }

    /**
     * 水测数值. A thrown exception only marks loadState failed; wpCalibrationData keeps its
     * previous value.
     */
    fun fetchDeviceStatus(iotId: Long?) {
        // The handler sets the same fixed message used by the non-zero branch below, instead of
        // the default Failed text that the other handler-style methods use.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }) {
            loadState.value = LoadState.Loading()
            val result = withContext(Dispatchers.IO) {
                api.getWaterCalibrationData(IotIdRequest(iotId))
            }
            // Only code 0 counts as success. Any other code keeps wpCalibrationData as it was and
            // surfaces the server message, or the fixed text when msg is null.
            if (result.code == 0) {
                loadState.value = LoadState.Success()
                wpCalibrationData.value = result
            } else {
                loadState.value = LoadState.Failed(result.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    //加载水量校准列表
    fun loadWaterVolumeCorrectList(iotId: Long?, showLoading: Boolean) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            // Passing false lets a silent refresh skip the Loading state. Success or Failed is
            // still set once the call returns.
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            val rsp = withContext(Dispatchers.IO) {
                api.listWaterCalibrations(IotIdRequest(iotId))
            }
            // A code-0 reply still fails this test when resList is null. For code 0 with a null
            // resList, loadState becomes Failed with rsp.msg or the fixed text, and
            // waterCorrectList gets an empty ListResponse.
            if (rsp.code == 0 && rsp.resList != null) {
                loadState.value = LoadState.Success()
                waterCorrectList.value = rsp
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                waterCorrectList.value = ListResponse()
            }
        }
    }

    //查询所有设备的简要列表
    fun loadAllIotListLite() {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            // No Loading state is set before this call, so the screen sees only the final Success
            // or Failed. The request is a bare Request with no device id.
            val rsp = withContext(Dispatchers.IO) {
                api.listAllDevicesLite(Request())
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                iotListLite.value = rsp
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }

    //重置设备
    fun resetDevice(iotId: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            loadState.value = LoadState.Loading()
            val rsp = withContext(Dispatchers.IO) {
                // The reset is carried out through the emergencyStop endpoint for this device id.
                api.emergencyStop(IotIdRequest(iotId))
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                resetResult.value = true
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                resetResult.value = false
            }
        }
    }

    //重启设备
    fun restartDevice(iotId: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            loadState.value = LoadState.Loading()
            val rsp = withContext(Dispatchers.IO) {
                api.restartDevice(IotIdRequest(iotId))
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                restartResult.value = true
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                restartResult.value = false
            }
        }
    }

    //设置设备参数
    fun setDeviceParams(request: DeviceParamsModifyRequest) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            loadState.value = LoadState.Loading()
            val rsp = withContext(Dispatchers.IO) {
                // The request goes to the server exactly as the caller built it. This method adds
                // no validation.
                api.submitDeviceParams(request)
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                setParamsResult.value = true
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                setParamsResult.value = false
            }
        }
    }

    fun updateWaterCorrect(iotId: Long?, paId: Int?, time: Float?, count: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            // All four nullable arguments are handed unchanged to setRemoteParamDataTask, which
            // runs inside this main-dispatcher coroutine.
            setRemoteParamDataTask(iotId, paId, time, count)
        }
    }

    fun updateFilterElement(iotId: Long?, pa: Int?, pb: Int?) {
        // No coroutine is started here. waterCalibrationEndTask is called directly on the caller's
        // thread with the arguments unchanged.
        waterCalibrationEndTask(iotId, pa, pb)
    }

    fun setFilterDefendParams(iotId: Long?, pa: Int?, pb: Int?) {
        viewModelScope.launch {
            // A WaterCalibrationLaunchBlock is built around this ViewModel and the two values,
            // then invoked with the launched CoroutineScope on viewModelScope's default
            // dispatcher.
            WaterCalibrationLaunchBlock(this@DeviceManagementViewModel, iotId, pa, pb).invoke(this)
        }
    }

    fun submitOperationLog(iotId: Long, type: Int, staffId: Long, operationStaff: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                // The blocking network call runs on the IO dispatcher; the LiveData writes around
                // it run back on the main dispatcher, where setting value is allowed.
                val result = withContext(Dispatchers.IO) {
                    // The request is built with the staff name before the staff id, in that
                    // constructor order, with the record type last.
                    api.addFilterLog(AddMaintainRecordRequest(iotId, operationStaff, staffId, type))
                }
                loadState.value = LoadState.Success()
                // The server reply is posted as-is, whatever its code. Observers of allFault must
                // check code themselves, since only a thrown exception yields the code-1000
                // response.
                allFault.value = result
            } catch (ex: Exception) {
                loadState.value = LoadState.Failed()
                val value = Response()
                value.code = 1000
                value.msg = LoadState.Failed().msg
                allFault.value = value
            }
        }
    }

    fun createAppletQrCode(id: Long?) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val qrCodeResponse = withContext(Dispatchers.IO) {
                    // A null id is passed into IotIdRequest as given.
                    api.createWxQrCode(IotIdRequest(id))
                }

                loadState.value = LoadState.Success()
                appletQrCode.value = qrCodeResponse
            } catch (e: Exception) {
                loadState.value = LoadState.Failed()
                val response = Response()
                response.code = 1000
                response.msg = LoadState.Failed().msg
                // The code-1000 response lets the QR-code observer tell a local failure apart from
                // a server reply, which carries its own code.
                appletQrCode.value = response
            }
        }
    }

    fun fixAllFault(id: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            loadState.value = LoadState.Loading()
            val rsp = withContext(Dispatchers.IO) {
                // Clearing every fault of a device is a single handleError request. The outcome is
                // reported only as the Boolean in fixAllFaultResult.
                api.handleError(IotIdRequest(id))
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                fixAllFaultResult.value = true
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                fixAllFaultResult.value = false
            }
        }
    }

    fun fetchAllFault(iotId: Long, page: Int, size: Int) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            // For fetchAllFault(7, 2, 15), this builds IotIdPagedRequest(7) with page 2 and size
            // 15 and sends it to pageErrors. No Loading state is shown first.
            val request = IotIdPagedRequest(iotId)
            request.page = page
            request.size = size
            val rsp = withContext(Dispatchers.IO) {
                api.pageErrors(request)
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                allFaultList.value = rsp
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                // Null tells observers the page failed. They must handle a null value as well as a
                // ListResponse.
                allFaultList.value = null
            }
        }
    }

    fun loadDeviceDetail(
        id: Long,
        showLoading: Boolean
    ) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            // The detail reply is itself an IotDeviceDetailDto, so it is stored directly once its
            // code is 0.
            val rsp = withContext(Dispatchers.IO) {
                api.getDeviceDetail(IotIdRequest(id))
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                deviceDetail.value = rsp
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                deviceDetail.value = null
            }
        }
    }

    fun loadDeviceList(page: Int, size: Int, showLoading: Boolean) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            if (showLoading) {
                loadState.value = LoadState.Loading()
            }
            // Page and size are copied straight from the caller onto a fresh PageRequest. No
            // bounds are checked here.
            val request = PageRequest()
            request.page = page
            request.size = size
            val rsp = withContext(Dispatchers.IO) {
                api.pageDevices(request)
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                iotList.value = rsp
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                iotList.value = null
            }

        }
    }

    fun loadDeviceParams(id: Long) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            loadState.value = LoadState.Failed()
        }) {
            loadState.value = LoadState.Loading()
            val rsp = withContext(Dispatchers.IO) {
                api.getDeviceParams(IotIdRequest(id))
            }
            if (rsp.code == 0) {
                loadState.value = LoadState.Success("")
                // The factory turns the raw reply into the DeviceParams list. An exception thrown
                // there is caught by the handler like a network failure.
                deviceParams.value = DeviceParamSpecs.factory.buildParams(rsp)
            } else {
                loadState.value = LoadState.Failed(rsp.msg ?: "服务器无法连接,请检查网络...")
                // Null clears any previously shown parameters after a non-zero code.
                deviceParams.value = null
            }
        }
    }

    fun loadDeviceQrCode(id: Long?) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val qrCodeResponse = withContext(Dispatchers.IO) {
                    // The id may be null. The result is typed as DeviceQrCodeResponse, unlike
                    // createAppletQrCode, which uses a plain Response.
                    api.getDeviceQrCode(IotIdRequest(id))
                }
                loadState.value = LoadState.Success()
                deviceQrCode.value = qrCodeResponse
            } catch (e: Exception) {
                loadState.value = LoadState.Failed()
                val response = DeviceQrCodeResponse()
                response.code = 1000
                response.msg = LoadState.Failed().msg
                deviceQrCode.value = response
            }
        }
    }

    fun loadFilterDefendRecord(iotId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val response = withContext(Dispatchers.IO) {
                    // The request is built inside the IO block. The page size is fixed at 20, so
                    // the caller chooses only the page number.
                    val rq = FilterElementMaintainRequest(iotId)
                    rq.page = page
                    rq.size = 20
                    api.listFilterLogs(rq)
                }

                loadState.value = LoadState.Success()
                filterCartridgeDefendList.value = response
            } catch (e: Exception) {
                loadState.value = LoadState.Failed()
                val response = ListResponse<FilterCartridgeDefendDto>()
                response.code = 1000
                response.msg = LoadState.Failed().msg
                // The ListResponse built here carries only code 1000 and the default message, with
                // no records.
                filterCartridgeDefendList.value = response
            }
        }
    }

    fun loadFilterDefendTypeList() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                loadState.value = LoadState.Loading()
                val response = withContext(Dispatchers.IO) {
                    // This call takes no request object, so the filter type list does not depend
                    // on any device.
                    api.getFilterTypes()
                }
                loadState.value = LoadState.Success()
                filterIotList.value = response
            } catch (e: Exception) {
                loadState.value = LoadState.Failed()
                val response = ListResponse<FilterIotDto>()
                response.code = 1000
                response.msg = LoadState.Failed().msg
                filterIotList.value = response
            }
        }
    }
}

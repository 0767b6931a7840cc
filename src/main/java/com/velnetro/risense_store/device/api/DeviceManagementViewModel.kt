package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytaza.server.packet.store.dto.FilterCartridgeDefendDto
import com.cytaza.server.packet.store.dto.FilterIotDto
import com.cytaza.server.packet.store.dto.GetRemoteParamResponse
import com.cytaza.server.packet.store.dto.IotWpCalibrationDataV3Res
import com.cytaza.server.packet.store.dto.WaterCorrectDto
import com.cytaza.server.packet.store.request.device_management.AddMaintainRecordRequest
import com.cytaza.server.packet.store.request.v2.iot.IotIdRequest
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceManagementViewModel : ViewModel() {

  /**
   * The service is created through HttpClientManager on first use, not when the ViewModel is
   * constructed.
   */
  private val api by lazy(DeviceApiServiceFactory)

  private val filterIotLiveData by lazy(FilterIotLiveDataFactory)

  private val waterCorrectLiveData by lazy(WaterCorrectLiveDataFactory)

  private val filterCartridgeDefendData by lazy(FilterCartridgeDefendLiveDataFactory)

  private val allFaultLiveData by lazy(SecondResponseLiveDataFactory)

  private val fixAllFaultLiveData by lazy(BooleanLiveDataFactory)

  private val wpCalibrationLiveData by lazy(WaterCalibrationLiveDataFactory)

  private val remoteParamsLiveData by lazy(RemoteParamLiveDataFactory)

  /**
   * The getter returns the same lazily created instance on every read.
   */
  val faultListLiveData: MutableLiveData<ListResponse<FilterIotDto>>
    get() = filterIotLiveData

  val waterCorrectListLiveData: MutableLiveData<ListResponse<WaterCorrectDto>>
    get() = waterCorrectLiveData

  val allFaultLiveData1: MutableLiveData<ListResponse<FilterCartridgeDefendDto>>
    get() = filterCartridgeDefendData

  val allFault: MutableLiveData<Response>
    get() = allFaultLiveData

  val fixAllFaultResult: MutableLiveData<Boolean>
    get() = fixAllFaultLiveData

  /**
   * One loadState is shared by every request, so overlapping requests overwrite each other's
   * state.
   */
  val loadState: MutableLiveData<LoadState> = MutableLiveData()

  /** 水测数值列表 */
  val wpCalibrationData: MutableLiveData<IotWpCalibrationDataV3Res>
    get() = wpCalibrationLiveData

  /**
   * 获取设备远程参数
   */
  val remoteParams: MutableLiveData<GetRemoteParamResponse>
    get() = remoteParamsLiveData

  /*

  协程
   */

  fun addFilterDefendRecord(userId: Long, iotId: Int, filterRawUid: String, duration: Long) {
    viewModelScope.launch {
      addFilterDefendRecordCoroutine(userId, iotId, filterRawUid, duration)
    }
  }

  /**
   * Nullable ids are passed to IotIdRequest unchecked.
   */
  fun getRemoteParamData(userId: Long?, iotId: Int?) {
    viewModelScope.launch {
      getRemoteParamCoroutine(userId, iotId)
    }
  }

  private suspend fun addFilterDefendRecordCoroutine(userId: Long, iotId: Int, filterRawUid: String, duration: Long) {
    try {
      loadState.value = LoadState.Loading()
      // The blocking network call runs on the IO dispatcher; the LiveData writes around it run
      // back on the scope's main dispatcher, where setting value is allowed.
      val result = withContext(Dispatchers.IO) {
        api.addFilterLog(AddMaintainRecordRequest(userId, filterRawUid, duration, iotId))
      }
      loadState.value = LoadState.Success()
      allFault.value = result
    } catch (ex: Exception) {
      loadState.value = LoadState.Failed()
      val value = Response()
      value.code = 1000
      value.msg = LoadState.Failed().msg
      allFault.value = value
    }
  }

  private suspend fun getRemoteParamCoroutine(userId: Long?, iotId: Int?) {
    try {
      loadState.value = LoadState.Loading()
      // Same split as addFilterDefendRecordCoroutine: network on IO, LiveData writes on the main
      // dispatcher.
      val result = withContext(Dispatchers.IO) {
        api.getRemoteParam(IotIdRequest(userId, iotId))
      }
      loadState.value = LoadState.Success()
      remoteParams.value = result
    } catch (ex: Exception) {
      // On failure, observers receive a locally built response with code 1000 rather than nothing.
      loadState.value = LoadState.Failed()
      val value = GetRemoteParamResponse()
      value.code = 1000
      value.msg = LoadState.Failed().msg
      remoteParams.value = value
    }
  }

  /**
   * There is no try here, so thrown exceptions reach the handler installed in
   * getWaterCalibrationData. Only loadState changes then, and wpCalibrationData keeps its previous
   * value.
   */
  private suspend fun waterCalibrationCoroutine(userId: Long?) {
    loadState.value = LoadState.Loading()
    val result = withContext(Dispatchers.IO) {
      api.getWaterCalibrationData(IotIdRequest(userId))
    }
    // Only code 0 publishes data. Any other code leaves wpCalibrationData unchanged and reports
    // the server message, or the fallback text when msg is null.
    if (result.code == 0) {
      loadState.value = LoadState.Success()
      wpCalibrationData.value = result
    }else {
      loadState.value = LoadState.Failed(result.msg ?: "服务器无法连接,请检查网络...")
    }

  }

  fun getWaterCalibrationData(userId: Long?) {
    // This handler is required because waterCalibrationCoroutine catches nothing. Without it, an
    // exception from this launch would go unhandled.
    viewModelScope.launch(WaterCalibrationExceptionHandler()) {
      waterCalibrationCoroutine(userId)
    }
  }

  /**
   * These handlers are inner classes so they can write this instance's LiveData.
   */
  private inner class BooleanExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
      fixAllFaultResult.value = false
    }
  }

  private inner class ListResponseExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
      waterCorrectListLiveData.value = ListResponse()
    }
  }

  private inner class LoadStateExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
    }
  }

  private inner class WaterCalibrationExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
    }
  }

  /**
   * Each factory is a singleton function object passed to lazy. Each invoke returns a new
   * MutableLiveData, so every ViewModel instance gets its own.
   */
  private object FilterIotLiveDataFactory : () -> MutableLiveData<ListResponse<FilterIotDto>> {
    override fun invoke(): MutableLiveData<ListResponse<FilterIotDto>> = MutableLiveData()
  }

  private object WaterCorrectLiveDataFactory : () -> MutableLiveData<ListResponse<WaterCorrectDto>> {
    override fun invoke(): MutableLiveData<ListResponse<WaterCorrectDto>> = MutableLiveData()
  }

  private object FilterCartridgeDefendLiveDataFactory : () -> MutableLiveData<ListResponse<FilterCartridgeDefendDto>> {
    override fun invoke(): MutableLiveData<ListResponse<FilterCartridgeDefendDto>> = MutableLiveData()
  }

  private object SecondResponseLiveDataFactory : () -> MutableLiveData<Response> {
    override fun invoke(): MutableLiveData<Response> = MutableLiveData()
  }

  private object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
  }

  private object WaterCalibrationLiveDataFactory : () -> MutableLiveData<IotWpCalibrationDataV3Res> {
    override fun invoke(): MutableLiveData<IotWpCalibrationDataV3Res> = MutableLiveData()
  }

  private object RemoteParamLiveDataFactory : () -> MutableLiveData<GetRemoteParamResponse> {
    override fun invoke(): MutableLiveData<GetRemoteParamResponse> = MutableLiveData()
  }

  private object ResponseLiveDataFactory : () -> MutableLiveData<Response> {
    override fun invoke(): MutableLiveData<Response> = MutableLiveData()
  }

  private object DeviceApiServiceFactory : () -> DeviceApi {
    override fun invoke(): DeviceApi = HttpClientManager.getService(DeviceApi::class.java)
  }
}

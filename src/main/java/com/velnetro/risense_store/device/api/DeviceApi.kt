/*
 * Retrofit declarations for the IoT device screens. Each suspend function POSTs its request object
 * as the body to a path relative to the base URL, and a non-2xx status makes the call throw
 * HttpException. Many single-device calls take only an IotIdRequest. Lists come back as
 * ListResponse with their rows in resList, and commands answer with a bare Response. Reads that
 * need a typed result return their own DTO or response class instead.
 */
package com.velnetro.risense_store.device.api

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
import com.cytaza.server.packet.store.request.device_management.IotWpCalibrationRequest
import com.cytaza.server.packet.store.request.v2.iot.IotIdRequest
import com.cytaza.server.packet.store.response.common.ListResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.device_management.DeviceParamsResponse
import com.cytaza.server.packet.store.response.device_management.DeviceQrCodeResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** IoT device endpoints of the store backend, as DeviceManagementViewModel calls them. */
interface DeviceApi {

    /**
     * One page of full device rows; PageRequest carries the paging.
     */
    @POST("api/store_app/v2/iot/pageDevices")
    suspend fun pageDevices(@Body request: PageRequest): ListResponse<IotListDTO>

    /**
     * The lighter IotListLiteDTO rows, requested with the plain Request type rather than a page.
     */
    @POST("api/store_app/v2/iot/listAllDevicesLite")
    suspend fun listAllDevicesLite(@Body request: Request): ListResponse<IotListLiteDTO>

    /**
     * Returns the detail DTO itself, not wrapped in a Response.
     */
    @POST("api/store_app/v2/iot/getDeviceDetail")
    suspend fun getDeviceDetail(@Body request: IotIdRequest): IotDeviceDetailDto

    /**
     * Emergency stop and restart are commands; each answer is a bare Response.
     */
    @POST("api/store_app/v2/iot/emergencyStop")
    suspend fun emergencyStop(@Body request: IotIdRequest): Response

    @POST("api/store_app/v2/iot/restartDevice")
    suspend fun restartDevice(@Body request: IotIdRequest): Response

    /**
     * A paged list of error rows. handleError below acts on a single IotIdRequest and answers with
     * a Response.
     */
    @POST("api/store_app/v2/iot/pageErrors")
    suspend fun pageErrors(@Body request: IotIdPagedRequest): ListResponse<IotErrorListDTO>

    @POST("api/store_app/v2/iot/handleError")
    suspend fun handleError(@Body request: IotIdRequest): Response

    /**
     * Parameters are read into DeviceParamsResponse and written back through submitDeviceParams
     * with a DeviceParamsModifyRequest.
     */
    @POST("api/store_app/v2/iot/getDeviceParams")
    suspend fun getDeviceParams(@Body request: IotIdRequest): DeviceParamsResponse

    @POST("api/store_app/v2/iot/submitDeviceParams")
    suspend fun submitDeviceParams(@Body request: DeviceParamsModifyRequest): Response

    /**
     * getDeviceQrCode returns a typed DeviceQrCodeResponse, while createWxQrCode below answers
     * with a bare Response.
     */
    @POST("api/store_app/v2/iot/getDeviceQrCode")
    suspend fun getDeviceQrCode(@Body request: IotIdRequest): DeviceQrCodeResponse

    @POST("api/store_app/v2/iot/createWxQrCode")
    suspend fun createWxQrCode(@Body request: IotIdRequest): Response

    /**
     * Rows are FilterCartridgeDefendDto, the type that FilterDefendRecordActivity lists.
     */
    @POST("api/store_app/v2/iot/listFilterLogs")
    suspend fun listFilterLogs(@Body request: FilterElementMaintainRequest): ListResponse<FilterCartridgeDefendDto>

    /**
     * Takes no parameter, so the POST carries no request object.
     */
    @POST("api/store_app/v2/iot/getFilterTypes")
    suspend fun getFilterTypes(): ListResponse<FilterIotDto>

    /**
     * Adds a record from an AddMaintainRecordRequest and answers with a Response.
     */
    @POST("api/store_app/v2/iot/addFilterLog")
    suspend fun addFilterLog(@Body request: AddMaintainRecordRequest): Response

    /**
     * Water calibration: the list and the data reads both take a device id, and start and end both
     * send an IotWpCalibrationRequest.
     */
    @POST("api/store_app/v2/iot/listWaterCalibrations")
    suspend fun listWaterCalibrations(@Body request: IotIdRequest): ListResponse<WaterCorrectDto>

    @POST("api/store_app/v2/iot/getWaterCalibrationData")
    suspend fun getWaterCalibrationData(@Body request: IotIdRequest): IotWpCalibrationDataV3Res

    @POST("api/store_app/v2/iot/startWaterCalibration")
    suspend fun startWaterCalibration(@Body request: IotWpCalibrationRequest): Response

    @POST("api/store_app/v2/iot/endWaterCalibration")
    suspend fun endWaterCalibration(@Body request: IotWpCalibrationRequest): Response

    /**
     * getRemoteParam returns GetRemoteParamResponse; setRemoteParam below sends an IotIdRequest
     * and gets back a Response.
     */
    @POST("api/store_app/v2/iot/getRemoteParam")
    suspend fun getRemoteParam(@Body request: IotIdRequest): GetRemoteParamResponse

    @POST("api/store_app/v2/iot/setRemoteParam")
    suspend fun setRemoteParam(@Body request: IotIdRequest): Response
}

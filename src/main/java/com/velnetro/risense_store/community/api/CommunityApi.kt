/*
 * Retrofit declarations for the community screens. Each suspend function POSTs its request object
 * as the body to a path relative to the Retrofit base URL, and a non-2xx status makes the call
 * throw HttpException instead of returning. List calls answer with a ListResponse whose rows the
 * screens read from resList. Write calls answer with a plain Response; the detail screen treats
 * its code 0 as success.
 */
package com.velnetro.risense_store.community.api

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
import retrofit2.http.Body
import retrofit2.http.POST

/** Community endpoints of the store backend, as CommunityManagementViewModel calls them. */
interface CommunityApi {

    /**
     * Returns the community DTO itself, with no Response wrapper around it.
     */
    @POST("api/store_app/v3/community/getCommunityDetail")
    suspend fun getCommunityDetail(@Body request: CommunityInfoRequest): CommunityItemDto

    @POST("api/store_app/v3/community/listCommunities")
    suspend fun listCommunities(@Body request: CommunityListRequest): ListResponse<CommunityItemDto>

    /**
     * Returns the devices of a community as rows of CommunityDeviceDto, which the detail screen's
     * device list shows.
     */
    @POST("api/store_app/v3/community/listIotDevices")
    suspend fun listIotDevices(@Body request: CommunityDeviceListRequest): ListResponse<CommunityDeviceDto>

    @POST("api/store_app/v3/community/getCommunityReport")
    suspend fun getCommunityReport(@Body request: CommunityReportRequest): CommunityReportResponse

    /**
     * The body is the whole edited CommunityItemDto rather than a separate request type.
     */
    @POST("api/store_app/v3/community/submitEdit")
    suspend fun submitEdit(@Body request: CommunityItemDto): Response

    @POST("api/store_app/v3/community/removeDevice")
    suspend fun removeDevice(@Body request: CommunityDeviceRequest): Response

    @POST("api/store_app/v3/community/addDevices")
    suspend fun addDevices(@Body request: CommunityAddDevicesRequest): Response

    @POST("api/store_app/v3/community/updateRemark")
    suspend fun updateRemark(@Body request: CommunityAddDevicesRequest): Response
}

/*
 * Declares the store app's physical-card HTTP endpoints as a Retrofit interface whose methods are
 * Kotlin suspend functions seen from Java: each takes its request object as the POST body plus a
 * trailing Continuation. The Object return is either the finished result or the coroutine
 * suspension marker. Paths are relative, so the base URL configured on the Retrofit instance
 * decides the host. The card-id request is shared by disable, enable and the money-info lookup.
 * The batch-list request is shared by the batch list and the money-set log list.
 */
package com.velnetro.risense_store.entitycard;

import com.cytaza.server.packet.store.dto.CardBatchDto;
import com.cytaza.server.packet.store.dto.PhysicalCardItem;
import com.cytaza.server.packet.store.request.entitycard.CardIdV3Req;
import com.cytaza.server.packet.store.request.entitycard.ManagePhysicalCardListV3Req;
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchBindV3Req;
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchInfoV3Req;
import com.cytaza.server.packet.store.request.entitycard.PhysicalCardBatchListV3Req;
import com.cytaza.server.packet.store.request.entitycard.SetCardMoneyInfoV3Req;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.entitycard.CardInfoModifyDto;
import com.cytaza.server.packet.store.response.entitycard.GetCardMoneyInfoV3Res;
import com.cytaza.server.packet.store.response.entitycard.PhysicalCardBatchInfoV3Res;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each request object is serialized by the converter registered on the Retrofit instance. The
 * Continuation type fixes what the response body is decoded into: a ListResponse of items for the
 * three list calls, a plain Response for the write calls that return no data, and a dedicated
 * response type for the two info lookups. Kotlin callers see these as suspend functions, so they
 * must call them from a coroutine.
 */
public interface PhysicalCardApi {
    /**
     * 查询实体卡片管理列表
     */
    @POST("api/store_app/v3/physicalcard/manageList")
    Object listManagedCards(
            @Body ManagePhysicalCardListV3Req request,
            Continuation<? super ListResponse<PhysicalCardItem>> continuation);

    /**
     * 查询实体卡批次列表
     */
    @POST("api/store_app/v3/physicalcard/cardBatchList")
    Object listCardBatches(
            @Body PhysicalCardBatchListV3Req request,
            Continuation<? super ListResponse<CardBatchDto>> continuation);

    /**
     * 设置实体卡的金额信息
     */
    @POST("api/store_app/v3/physicalcard/setCardMoneyInfo")
    Object setCardMoneyInfo(
            @Body SetCardMoneyInfoV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 停用实体卡
     */
    @POST("api/store_app/v3/physicalcard/disable")
    Object disableCard(
            @Body CardIdV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 实体卡批量绑店
     */
    @POST("api/store_app/v3/physicalcard/cardBatchBind")
    Object bindCardBatch(
            @Body PhysicalCardBatchBindV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 启用实体卡
     */
    @POST("api/store_app/v3/physicalcard/enable")
    Object enableCard(
            @Body CardIdV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 充值修改记录
     */
    @POST("api/store_app/v3/physicalcard/cardMoneySetLog")
    Object listCardMoneySetLogs(
            @Body PhysicalCardBatchListV3Req request,
            Continuation<? super ListResponse<CardInfoModifyDto>> continuation);

    /**
     * 查询实体卡批次信息
     */
    @POST("api/store_app/v3/physicalcard/cardBatchInfo")
    Object getCardBatchInfo(
            @Body PhysicalCardBatchInfoV3Req request,
            Continuation<? super PhysicalCardBatchInfoV3Res> continuation);

    /**
     * 查询实体卡金额信息
     */
    @POST("api/store_app/v3/physicalcard/getCardMoneyInfo")
    Object getCardMoneyInfo(
            @Body CardIdV3Req request,
            Continuation<? super GetCardMoneyInfoV3Res> continuation);
}

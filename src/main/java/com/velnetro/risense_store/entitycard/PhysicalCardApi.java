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

import n.b0.a;
import n.b0.l_2;

/**
 * Card endpoints for the store app, each taking one request object and a Kotlin Continuation. That
 * is the calling convention of a Kotlin suspend function, so the declared return type is Object.
 * It carries either the typed result or the coroutine suspension marker, and the real value may
 * arrive later through the continuation. The transaction log listing reuses
 * PhysicalCardBatchListV3Req, so it is paged and filtered the same way as the batch list.
 */
public interface PhysicalCardApi {
    /**
     * 查询实体卡片管理列表
     */
    @l_2("api/store_app/v3/physicalcard/manageList")
    Object listManagedCards(
            @a ManagePhysicalCardListV3Req request,
            Continuation<? super ListResponse<PhysicalCardItem>> continuation);

    /**
     * 查询实体卡批次列表
     */
    @l_2("api/store_app/v3/physicalcard/cardBatchList")
    Object listCardBatches(
            @a PhysicalCardBatchListV3Req request,
            Continuation<? super ListResponse<CardBatchDto>> continuation);

    /**
     * 设置实体卡的金额信息
     */
    @l_2("api/store_app/v3/physicalcard/setCardMoneyInfo")
    Object setCardMoneyInfo(
            @a SetCardMoneyInfoV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 停用实体卡
     */
    @l_2("api/store_app/v3/physicalcard/disable")
    Object disableCard(
            @a CardIdV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 实体卡批量绑店
     */
    @l_2("api/store_app/v3/physicalcard/cardBatchBind")
    Object bindCardBatch(
            @a PhysicalCardBatchBindV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 启用实体卡
     */
    @l_2("api/store_app/v3/physicalcard/enable")
    Object enableCard(
            @a CardIdV3Req request,
            Continuation<? super Response> continuation);

    /**
     * 充值修改记录
     */
    @l_2("api/store_app/v3/physicalcard/cardMoneySetLog")
    Object listCardMoneySetLogs(
            @a PhysicalCardBatchListV3Req request,
            Continuation<? super ListResponse<CardInfoModifyDto>> continuation);

    /**
     * 查询实体卡批次信息
     */
    @l_2("api/store_app/v3/physicalcard/cardBatchInfo")
    Object getCardBatchInfo(
            @a PhysicalCardBatchInfoV3Req request,
            Continuation<? super PhysicalCardBatchInfoV3Res> continuation);

    /**
     * 查询实体卡金额信息
     */
    @l_2("api/store_app/v3/physicalcard/getCardMoneyInfo")
    Object getCardMoneyInfo(
            @a CardIdV3Req request,
            Continuation<? super GetCardMoneyInfoV3Res> continuation);
}

package com.velnetro.risense_store.recharge;

import com.cytaza.server.packet.store.dto.CommunityDto;
import com.cytaza.server.packet.store.request.balance.BalanceFlowRequest;
import com.cytaza.server.packet.store.request.balance.BalanceModifyRequest;
import com.cytaza.server.packet.store.request.membership.MemberCommunityRequest;
import com.cytaza.server.packet.store.request.membership.ModifyBalanceRequest;
import com.cytaza.server.packet.store.response.balance.BalanceFlowResponse;
import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述：充值接口
 *
 */
public interface RechargeApi {

    /**
     * 现金充值
     *
     * @param modifyBalanceRequest 参数
     * @return ModifyBalanceResponse
     */
    @POST("api/store_app/v3/recharge/cashRecharge")
    Object cashRecharge(@Body ModifyBalanceRequest modifyBalanceRequest, Continuation<? super ModifyBalanceResponse> continuation);

    /**
     * 切换充值
     *
     * @param modifyBalanceRequest 参数
     * @return ModifyBalanceResponse
     */
    @POST("api/store_app/v3/recharge/switchRecharge")
    Object switchRecharge(@Body ModifyBalanceRequest modifyBalanceRequest, Continuation<? super ModifyBalanceResponse> continuation);

    /**
     * 查询充值信息
     *
     * @param balanceModifyRequest 参数
     * @return BalanceModifyReponse
     */
    @POST("api/store_app/v3/recharge/getRechargeInfo")
    Object getRechargeInfo(@Body BalanceModifyRequest balanceModifyRequest, Continuation<? super BalanceModifyReponse> continuation);


    /**
     * 会员详情-变更余额
     *
     * @param modifyBalanceRequest ModifyBalanceRequest
     * @return ModifyBalanceResponse
     */
    @POST("api/store_app/v3/membership/editBalance")
    Object editBalance(@Body ModifyBalanceRequest modifyBalanceRequest, Continuation<? super ModifyBalanceResponse> continuation);

    /**
     * 查询明细
     *
     * @param request BalanceFlowRequest
     * @return BalanceFlowResponse
     */
    @POST("api/store_app/v3/recharge/balanceLog")
    Object getBalanceLog(@Body BalanceFlowRequest request, Continuation<? super BalanceFlowResponse> continuation);

    /**
     * 获取小区列表
     *
     * @return ListResponse
     */
    @POST("api/store_app/v3/recharge/selectCommunityhList")
    Object selectCommunityList(Continuation<? super ListResponse<CommunityDto>> continuation);

    /**
     * 修改会员小区
     *
     * @param memberCommunityRequest 参数
     * @return Response
     */
    @POST("api/store_app/v3/membership/editCommunity")
    Object editCommunity(@Body MemberCommunityRequest memberCommunityRequest, Continuation<? super Response> continuation);

}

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

import j.v.d_2;

import n.b0.l_2;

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
    @l_2("api/store_app/v3/recharge/cashRecharge")
    Object cashRecharge(@n.b0.a ModifyBalanceRequest modifyBalanceRequest, d_2<? super ModifyBalanceResponse> continuation);

    /**
     * 切换充值
     *
     * @param modifyBalanceRequest 参数
     * @return ModifyBalanceResponse
     */
    @l_2("api/store_app/v3/recharge/switchRecharge")
    Object switchRecharge(@n.b0.a ModifyBalanceRequest modifyBalanceRequest, d_2<? super ModifyBalanceResponse> continuation);

    /**
     * 查询充值信息
     *
     * @param balanceModifyRequest 参数
     * @return BalanceModifyReponse
     */
    @l_2("api/store_app/v3/recharge/getRechargeInfo")
    Object getRechargeInfo(@n.b0.a BalanceModifyRequest balanceModifyRequest, d_2<? super BalanceModifyReponse> continuation);


    /**
     * 会员详情-变更余额
     *
     * @param modifyBalanceRequest ModifyBalanceRequest
     * @return ModifyBalanceResponse
     */
    @l_2("api/store_app/v3/membership/editBalance")
    Object editBalance(@n.b0.a ModifyBalanceRequest modifyBalanceRequest, d_2<? super ModifyBalanceResponse> continuation);

    /**
     * 查询明细
     *
     * @param request BalanceFlowRequest
     * @return BalanceFlowResponse
     */
    @l_2("api/store_app/v3/recharge/balanceLog")
    Object getBalanceLog(@n.b0.a BalanceFlowRequest request, d_2<? super BalanceFlowResponse> continuation);

    /**
     * 获取小区列表
     *
     * @return ListResponse
     */
    @l_2("api/store_app/v3/recharge/selectCommunityhList")
    Object selectCommunityList(d_2<? super ListResponse<CommunityDto>> continuation);

    /**
     * 修改会员小区
     *
     * @param memberCommunityRequest 参数
     * @return Response
     */
    @l_2("api/store_app/v3/membership/editCommunity")
    Object editCommunity(@n.b0.a MemberCommunityRequest memberCommunityRequest, d_2<? super Response> continuation);

}

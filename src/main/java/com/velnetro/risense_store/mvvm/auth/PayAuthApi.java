package com.velnetro.risense_store.mvvm.auth;

import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.cytaza.server.packet.store.request.store.BindPhoneRequest;
import com.cytaza.server.packet.store.request.store.BindPhoneSmsRequest;
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.payauth.ElecAuthSignResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;

import j.v.d_2;

import n.b0.l_2;

/**
 * 功能描述：支付认证接口
 *
 */
public interface PayAuthApi {

    /**
     * 绑定手机号
     *
     * @param bindPhoneRequest BindPhoneSmsRequest
     * @return Response
     */
    @l_2("api/store_app/v3/payAuth/bindPhone")
    Object bindPhoneSms(@n.b0.a BindPhoneSmsRequest bindPhoneRequest, d_2<? super Response> continuation);



    /**
     * 获取支付认证验证码
     *
     * @param bindPhoneRequest BindPhoneRequest
     * @return Response
     */
    @l_2("api/store_app/v3/payAuth/getPayAuthVerificationCode")
    Object getPayAuthVerificationCode(@n.b0.a BindPhoneRequest bindPhoneRequest, d_2<? super Response> continuation);



    /**
     * 获取门店、支付认证信息
     *
     * @return StorePayAuthResponse
     */
    @l_2("api/store_app/v3/store/getStoreAndPayAuth")
    Object getStoreAndPayAuth(d_2<? super StorePayAuthResponse> continuation);

    /**
     * 保存门店、支付信息信息
     *
     * @param storePayAuthResponse StorePayAuthResponse
     * @return Response
     */
    @l_2("api/store_app/v3/store/storeAndPayAuth")
    Object storeAndPayAuth(@n.b0.a StorePayAuthResponse storePayAuthResponse, d_2<? super Response> continuation);

    /**
     * 查询银行名称
     *
     * @return BankNameResponse
     */
    @l_2("api/store_app/v3/payAuth/getBankName")
    Object getBankName(@n.b0.a EnterpriseBankAccountRequest enterpriseBankAccountRequest, d_2<? super BankNameResponse> continuation);

    /**
     * 申请电子签约
     *
     * @return ElecAuthSignResponse
     */
    @l_2("api/store_app/v3/payAuth/elecAuthSign")
    Object getElecAuthSign(d_2<? super ElecAuthSignResponse> continuation);


}

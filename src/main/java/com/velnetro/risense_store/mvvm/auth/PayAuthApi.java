package com.velnetro.risense_store.mvvm.auth;

import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.cytaza.server.packet.store.request.store.BindPhoneRequest;
import com.cytaza.server.packet.store.request.store.BindPhoneSmsRequest;
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.payauth.ElecAuthSignResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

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
    @POST("api/store_app/v3/payAuth/bindPhone")
    Object bindPhoneSms(@Body BindPhoneSmsRequest bindPhoneRequest, Continuation<? super Response> continuation);



    /**
     * 获取支付认证验证码
     *
     * @param bindPhoneRequest BindPhoneRequest
     * @return Response
     */
    @POST("api/store_app/v3/payAuth/getPayAuthVerificationCode")
    Object getPayAuthVerificationCode(@Body BindPhoneRequest bindPhoneRequest, Continuation<? super Response> continuation);



    /**
     * 获取门店、支付认证信息
     *
     * @return StorePayAuthResponse
     */
    @POST("api/store_app/v3/store/getStoreAndPayAuth")
    Object getStoreAndPayAuth(Continuation<? super StorePayAuthResponse> continuation);

    /**
     * 保存门店、支付信息信息
     *
     * @param storePayAuthResponse StorePayAuthResponse
     * @return Response
     */
    @POST("api/store_app/v3/store/storeAndPayAuth")
    Object storeAndPayAuth(@Body StorePayAuthResponse storePayAuthResponse, Continuation<? super Response> continuation);

    /**
     * 查询银行名称
     *
     * @return BankNameResponse
     */
    @POST("api/store_app/v3/payAuth/getBankName")
    Object getBankName(@Body EnterpriseBankAccountRequest enterpriseBankAccountRequest, Continuation<? super BankNameResponse> continuation);

    /**
     * 申请电子签约
     *
     * @return ElecAuthSignResponse
     */
    @POST("api/store_app/v3/payAuth/elecAuthSign")
    Object getElecAuthSign(Continuation<? super ElecAuthSignResponse> continuation);


}

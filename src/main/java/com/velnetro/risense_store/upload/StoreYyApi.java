/*
 * Declares the Retrofit endpoints for the store app's yy section: store application and details,
 * products and gifts, fans, orders, commission logs, bank cards, phone binding, cash-out and
 * withdrawal. Every method is a POST that takes an optional request body and a final Continuation
 * and returns Object, so Kotlin code calls each one as a suspend function that resumes with the
 * typed response.
 */
package com.velnetro.risense_store.upload;

import com.cytaza.server.packet.store.request.store.BindPhoneRequest;
import com.cytaza.server.packet.store.request.store.BindPhoneSmsRequest;
import com.cytaza.server.packet.store.request.store.CalcCashOutV3Req;
import com.cytaza.server.packet.store.request.store.EnterpriseBankAccountRequest;
import com.cytaza.server.packet.store.request.store.GetAddBankVerificationCodeV3Req;
import com.cytaza.server.packet.store.request.store.UnbindBankcardV3Req;
import com.cytaza.server.packet.store.request.yyunion.YYSearchProductReq;
import com.cytaza.server.packet.store.request.yyunion.YyAddGiftV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyAddProductV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyAddStoreReq;
import com.cytaza.server.packet.store.request.yyunion.YyApplyWithdrawV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyBindBankCardRequest;
import com.cytaza.server.packet.store.request.yyunion.YyBindPhoneV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyEditGiftUseV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyEditOnSaleV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyGetCommissionListReq;
import com.cytaza.server.packet.store.request.yyunion.YyGetFansListV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyGetGiftCardListV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyGetGiftListV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyGetOrderListReq;
import com.cytaza.server.packet.store.request.yyunion.YyGetProductListV3Req;
import com.cytaza.server.packet.store.request.yyunion.YyGetWithdrawListReq;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyAppStoreBaseResponse;
import com.cytaza.server.packet.store.response.yyunion.YyApplyWithdrawV3Response;
import com.cytaza.server.packet.store.response.yyunion.YyBankCardCodeResponse;
import com.cytaza.server.packet.store.response.yyunion.YyBankCardListV3Response;
import com.cytaza.server.packet.store.response.yyunion.YyCashOutDetailResponse;
import com.cytaza.server.packet.store.response.yyunion.YyGetCashOutV3Response;
import com.cytaza.server.packet.store.response.yyunion.YyGetCommissionListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetFansListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetGiftCardListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetOrderListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetProductListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetSignUrlV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetStoreInfoV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawSumV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetYyGiftListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YySearchProductListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyStoreCommonResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths that start with a slash resolve against the host root and ignore any path in the Retrofit
 * base URL, while the others append to that base path, so the two forms reach the same place only
 * when the base URL has no path.
 */
public interface StoreYyApi {

    /**
     * Takes no body, so the POST goes out with an empty body; getYYStoreDetail, getSignUrl,
     * getCashOut, getBankCardList and getWithdrawSum work the same way.
     */
    @POST("api/store_app/v3/yy/getYyCommonInfo")
    Object getYyCommonInfo(Continuation<? super YyStoreCommonResponse> continuation);

    /**
     * Resolves only to the common Response type, so the application call returns no store fields,
     * just the shared status data.
     */
    @POST("/api/store_app/v3/yy/applyYyStore")
    Object applyYyStore(@Body YyAddStoreReq yyAddStoreReq, Continuation<? super Response> continuation);

    @POST("/api/store_app/v3/yy/getYYStoreDetail")
    Object getYYStoreDetail(Continuation<? super YyGetStoreInfoV3Res> continuation);

    @POST("/api/store_app/v3/yy/getSignUrl")
    Object getSignUrl(Continuation<? super YyGetSignUrlV3Res> continuation);

    /**
     * Sends the same BindPhoneSmsRequest type as getWithdrawDetail but resolves to the common
     * Response, with no withdrawal-specific payload.
     */
    @POST("api/store_app/v3/yy/confirmWithdraw")
    Object confirmWithdraw(@Body BindPhoneSmsRequest bindPhoneSmsRequest, Continuation<? super Response> continuation);

    /**
     * A relative path, so it resolves under the base URL's path, unlike the slash-prefixed
     * endpoints around it.
     */
    @POST("api/store_app/v3/yy/unbindBankCard")
    Object unbindBankCard(@Body UnbindBankcardV3Req unbindBankcardV3Req, Continuation<? super Response> continuation);

    /**
     * Both its request and its response types come from the store packet package rather than the
     * yyunion one.
     */
    @POST("api/store_app/v3/yy/calcCashOut")
    Object calcCashOut(@Body CalcCashOutV3Req calcCashOutV3Req, Continuation<? super CalcCashOutV3Res> continuation);

    @POST("/api/store_app/v3/yy/getCommissionLogList")
    Object getCommissionLogList(@Body YyGetCommissionListReq yyGetCommissionListReq, Continuation<? super YyGetCommissionListV3Res> continuation);

    @POST("/api/store_app/v3/yy/getYyFansList")
    Object getYyFansList(@Body YyGetFansListV3Req yyGetFansListV3Req, Continuation<? super YyGetFansListV3Res> continuation);

    /**
     * getProductList and searchProduct resolve to different response types, YyGetProductListV3Res
     * and YySearchProductListV3Res, so their results are not interchangeable.
     */
    @POST("/api/store_app/v3/yy/getProductList")
    Object getProductList(@Body YyGetProductListV3Req yyGetProductListV3Req, Continuation<? super YyGetProductListV3Res> continuation);

    @POST("/api/store_app/v3/yy/searchProduct")
    Object searchProduct(@Body YYSearchProductReq yYSearchProductReq, Continuation<? super YySearchProductListV3Res> continuation);

    /**
     * Like addProduct, addGift, editGiftUse, bindPhone and sendPhoneCode, it resolves to the
     * common Response, so only the shared status fields come back.
     */
    @POST("/api/store_app/v3/yy/editOnSale")
    Object editOnSale(@Body YyEditOnSaleV3Req yyEditOnSaleV3Req, Continuation<? super Response> continuation);

    /**
     * Takes no body, so the cash-out figures it returns depend only on the server-side session,
     * not on any request fields.
     */
    @POST("api/store_app/v3/yy/getCashOut")
    Object getCashOut(Continuation<? super YyGetCashOutV3Response> continuation);

    /**
     * Returns its own YyApplyWithdrawV3Response, while confirmWithdraw returns only the common
     * Response; nothing here enforces an order among calcCashOut, applyWithdraw and
     * confirmWithdraw, and each is an independent request.
     */
    @POST("api/store_app/v3/yy/applyWithdraw")
    Object applyWithdraw(@Body YyApplyWithdrawV3Req yyApplyWithdrawV3Req, Continuation<? super YyApplyWithdrawV3Response> continuation);

    @POST("/api/store_app/v3/yy/getWithdrawList")
    Object getWithdrawList(@Body YyGetWithdrawListReq yyGetWithdrawListReq, Continuation<? super YyGetWithdrawListV3Res> continuation);

    @POST("/api/store_app/v3/yy/getGiftCardList")
    Object getGiftCardList(@Body YyGetGiftCardListV3Req yyGetGiftCardListV3Req, Continuation<? super YyGetGiftCardListV3Res> continuation);

    @POST("/api/store_app/v3/yy/getYyGiftList")
    Object getYyGiftList(@Body YyGetGiftListV3Req yyGetGiftListV3Req, Continuation<? super YyGetYyGiftListV3Res> continuation);

    @POST("/api/store_app/v3/yy/addProduct")
    Object addProduct(@Body YyAddProductV3Req yyAddProductV3Req, Continuation<? super Response> continuation);

    @POST("/api/store_app/v3/yy/addGift")
    Object addGift(@Body YyAddGiftV3Req yyAddGiftV3Req, Continuation<? super Response> continuation);

    @POST("/api/store_app/v3/yy/getYyOrderList")
    Object getYyOrderList(@Body YyGetOrderListReq yyGetOrderListReq, Continuation<? super YyGetOrderListV3Res> continuation);

    @POST("/api/store_app/v3/yy/editGiftUse")
    Object editGiftUse(@Body YyEditGiftUseV3Req yyEditGiftUseV3Req, Continuation<? super Response> continuation);

    /**
     * The send-code step resolves to YyBankCardCodeResponse, and bindBankCard resolves to
     * YyAppStoreBaseResponse rather than the common Response.
     */
    @POST("api/store_app/v3/yy/bindBankCardSendCode")
    Object bindBankCardSendCode(@Body GetAddBankVerificationCodeV3Req getAddBankVerificationCodeV3Req, Continuation<? super YyBankCardCodeResponse> continuation);

    @POST("api/store_app/v3/yy/bindBankCard")
    Object bindBankCard(@Body YyBindBankCardRequest yyBindBankCardRequest, Continuation<? super YyAppStoreBaseResponse> continuation);

    @POST("/api/store_app/v3/yy/bindPhone")
    Object bindPhone(@Body YyBindPhoneV3Req yyBindPhoneV3Req, Continuation<? super Response> continuation);

    /**
     * The only endpoint under payAuth instead of yy; its relative path also places it under the
     * base URL's path.
     */
    @POST("api/store_app/v3/payAuth/getBankName")
    Object getBankName(@Body EnterpriseBankAccountRequest enterpriseBankAccountRequest, Continuation<? super BankNameResponse> continuation);

    @POST("/api/store_app/v3/yy/sendPhoneCode")
    Object sendPhoneCode(@Body BindPhoneRequest bindPhoneRequest, Continuation<? super Response> continuation);

    @POST("api/store_app/v3/yy/getBankCardList")
    Object getBankCardList(Continuation<? super YyBankCardListV3Response> continuation);

    /**
     * Reuses BindPhoneSmsRequest as its body, the same type that confirmWithdraw sends.
     */
    @POST("api/store_app/v3/yy/getWithdrawDetail")
    Object getWithdrawDetail(@Body BindPhoneSmsRequest bindPhoneSmsRequest, Continuation<? super YyCashOutDetailResponse> continuation);

    @POST("/api/store_app/v3/yy/getWithdrawSum")
    Object getWithdrawSum(Continuation<? super YyGetWithdrawSumV3Res> continuation);
}

/*
 * Retrofit declarations of the recharge discount plan calls, each posting its argument as the JSON
 * request body to a path under api/store_app/v3/concession. The Object return and trailing
 * Continuation are how Kotlin suspend functions look from Java, so Kotlin callers await each reply
 * inside a coroutine and get the parsed response back.
 */
package com.velnetro.risense_store.recharge_discount;

import com.cytaza.server.packet.store.dto.RechargePlanDto;
import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.recharge_discount.HideCustomInputRequest;
import com.cytaza.server.packet.store.request.recharge_discount.RechargePlanIdRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.recharge_discount.RechargeDiscountListResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 充值优惠方案接口 (the calls RechargeDiscountViewModel makes)
 */
public interface RechargeDiscountApi {

    /**
     * Plans come a page at a time, as the PageRequest asks.
     */
    @POST("api/store_app/v3/concession/getConcessionList")
    Object getConcessionList(@Body PageRequest request, Continuation<? super RechargeDiscountListResponse> continuation);

    @POST("api/store_app/v3/concession/getDetail")
    Object getDetail(@Body RechargePlanIdRequest request, Continuation<? super RechargePlanDto> continuation);

    /**
     * The whole plan travels as the body; the reply is only the common Response.
     */
    @POST("api/store_app/v3/concession/submitEdit")
    Object submitEdit(@Body RechargePlanDto plan, Continuation<? super Response> continuation);

    @POST("api/store_app/v3/concession/deleteConcession")
    Object deleteConcession(@Body RechargePlanIdRequest request, Continuation<? super Response> continuation);

    @POST("api/store_app/v3/concession/editCustomAmount")
    Object editCustomAmount(@Body HideCustomInputRequest request, Continuation<? super Response> continuation);
}

/*
 * Declares the Retrofit POST that fetches a page of offline orders. The Continuation parameter and
 * the Object return are how a Kotlin suspend function looks from Java, so Kotlin callers await it
 * in a coroutine.
 */
package com.velnetro.risense_store.mvvm.offline_order;

import com.cytaza.server.packet.store.request.PageDataBeanRequest;
import com.cytaza.server.packet.store.response.offlineorder.OfflineOrderResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 线下账单接口 (the call OfflineOrderViewModel makes)
 */
public interface OfflineOrderApi {

    @POST("api/store_app/v3/offlineOrder/getOfflineOrderList")
    Object getOfflineOrderList(@Body PageDataBeanRequest request, Continuation<? super OfflineOrderResponse> continuation);
}

/*
 * Retrofit endpoint that POSTs a ProductSearchRequest as the body. The Continuation parameter and
 * Object return type are how a Kotlin suspend function looks from Java.
 */
package com.velnetro.risense_store.ui.activity.recommend_product;

import com.cytaza.server.packet.store.request.product.ProductSearchRequest;
import com.cytaza.server.packet.store.response.product.RecommendProductSearchResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RecommendProductApi {
    
    @POST("/api/store_app/product")
    Object searchProducts(@Body ProductSearchRequest request, Continuation<? super RecommendProductSearchResponse> continuation);
}

package com.velnetro.risense_store.ui.activity.recommend_product;

import com.cytaza.server.packet.store.request.product.ProductSearchRequest;
import com.cytaza.server.packet.store.response.product.RecommendProductSearchResponse;

import kotlin.coroutines.Continuation;

import n.b0.l_2;

public interface RecommendProductApi {
    
    /**
     * Kotlin suspend form: the response arrives through the continuation, so the declared return
     * type is Object.
     */
    @l_2("/api/store_app/product")
    Object searchProducts(@n.b0.a ProductSearchRequest request, Continuation<? super RecommendProductSearchResponse> continuation);
}

package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.fuel.FuelPricesResponse;
import com.cytaza.server.packet.store.response.fuel.GetFuelRecommendProductResponse;
import com.cytaza.server.packet.store.response.product.GetRecommendProductResponse;

/**
 * 燃油推荐商品回调接口
 * 用于统一处理和返回获取燃油推荐商品的结果
 */
public interface FuelRecommendCallback {

    /**
     * 获取燃油推荐商品结果回调
     * @param success 请求是否成功
     * @param msg 返回消息
     * @param rsp 返回的燃油推荐商品数据
     */
    void onFuelRecommendResult(boolean success, String msg, GetFuelRecommendProductResponse rsp);

    /* 燃油价格回调 */
    void onFuelPricesResult(boolean success, String msg, FuelPricesResponse rsp);

    /**
     * 获取推荐商品结果回调
     * @param success 请求是否成功
     * @param msg 返回消息
     * @param rsp 返回的推荐商品数据
     */
    void onRecommendProductResult(boolean success, String msg, GetRecommendProductResponse rsp);
}

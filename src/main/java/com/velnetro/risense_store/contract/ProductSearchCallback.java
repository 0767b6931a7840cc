package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductSearchResponse;
import com.velnetro.risense_store.adapter2.ProductAdapter2.ProductItem;

/**
 * 商品搜索回调接口
 * 用于处理商品搜索、查询和加载相关的回调
 */
public interface ProductSearchCallback {

    /**
     * 加载商品数据回调
     * @param success 是否成功
     * @param message 消息
     * @param product 商品数据
     */
    void onProductLoaded(boolean success, String message, ProductItem product);

    /**
     * 搜索商品结果回调
     * @param success 是否成功
     * @param message 消息
     * @param response 搜索结果
     */
    void onProductSearchResult(boolean success, String message, ProductSearchResponse response);

    /**
     * 获取商品详情回调
     * @param success 是否成功
     * @param message 消息
     * @param product 商品详情
     */
    void onProductDetail(boolean success, String message, ProductItem product);

    /**
     * 更新商品信息回调
     * @param success 是否成功
     * @param message 消息
     * @param product 更新后的商品
     */
    void onProductUpdate(boolean success, String message, ProductItem product);
}

package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.product.ProductEditResponse;

import java.util.List;

/**
 * 商品详情与标签回调（无 ActivityExecutor 依赖）
 */
public interface ProductDetailCallback {
    /** 商品标签回调 */
    void onProductTags(boolean success, String msg, List<String> tags);
    /** 商品编辑结果回调 */
    void onProductEditResult(boolean success, String msg, ProductEditResponse rsp);
    /** 通用 Response 回调 */
    void onProductResponse(boolean success, String msg, Response rsp);
    /** 错误回调 */
    void onProductError(String errorMsg);
}

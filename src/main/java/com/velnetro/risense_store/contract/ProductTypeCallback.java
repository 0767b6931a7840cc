/*
 * Delivers product types as a ProductTypeResponse or as a list of TextItem adapter items.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductTypeResponse;

import java.util.List;

public interface ProductTypeCallback {
    void onProductType(boolean success, String msg, ProductTypeResponse productTypeResponse);
    void onProductTypeList(boolean success, String msg, List<com.velnetro.risense_store.adapter2.SimpleTextAdapter.TextItem> list);
}

/*
 * Extends ActivityExecutor and reports product save, stock change and removal for a list item, and
 * requests a filtered, sorted page query.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.constant.AppProductOrder;
import com.cytaza.server.packet.store.constant.AppProductState;
import com.velnetro.risense_store.adapter2.ProductAdapter2.ProductItem;
import app.frame.core.executor.ActivityExecutor;

public interface ProductActionCallback extends ActivityExecutor{
    void onProductSaved(ProductItem item);
    void onProductStockChanged(ProductItem item, Integer stock);
    void onProductRemoved(ProductItem item);
    /**
     * Page and size are primitive ints, while the other filters are references and so can be null.
     */
    void onProductQuery(int page, int pageSize, String keyword, AppProductState appProductState, AppProductOrder appProductOrder,Long categoryId);
}

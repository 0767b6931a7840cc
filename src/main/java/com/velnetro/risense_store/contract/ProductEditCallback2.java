/*
 * Extends ActivityExecutor and delivers chosen image files, a product edit object, and the boxed
 * id of a deleted product.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.ProductEdit;

import java.io.File;
import java.util.List;
import app.frame.core.executor.ActivityExecutor;

public interface ProductEditCallback2 extends ActivityExecutor {
    void onProductImages(List<File> images);

    void onProductEdit(ProductEdit productEdit);

    void onProductDeleted(Long productId);
}

/*
 * Extends ActivityExecutor and receives the selected image file list and a product edit to upload.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.ProductEdit;

import java.io.File;
import java.util.List;
import app.frame.core.executor.ActivityExecutor;

/**
 * 商品上传业务回调
 */
public interface ProductUploadCallback extends ActivityExecutor {

    void onUploadFiles(List<File> files);          // 图片列表已选
    void onUploadProduct(ProductEdit productEdit); // 上传商品
}

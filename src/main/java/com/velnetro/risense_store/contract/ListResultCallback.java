package com.velnetro.risense_store.contract;

import com.velnetro.risense_store.adapter2.ImageSelectAdapter.ImageItem;

import java.util.List;

/**
 * Both callbacks report through a success flag and message, and cartItems holds
 * ImageSelectAdapter.ImageItem entries.
 */
public interface ListResultCallback {
    /**
     * 获取图片列表回调
     * @param success   是否成功
     * @param message   提示文案
     * @param cartItems 图片列表
     */
    void onCartItems(boolean success, String message, List<ImageItem> cartItems);

    /**
     * 清空回调
     * @param success 是否成功
     * @param message 提示文案
     */
    void onCartCleared(boolean success, String message);
}

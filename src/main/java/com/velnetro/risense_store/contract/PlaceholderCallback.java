package com.velnetro.risense_store.contract;

/**
 * 标记接口
 */
public interface PlaceholderCallback {
}

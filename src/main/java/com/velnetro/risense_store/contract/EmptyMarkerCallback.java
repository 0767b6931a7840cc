package com.velnetro.risense_store.contract;

/**
 * 空标记接口
 */
public interface EmptyMarkerCallback {
}

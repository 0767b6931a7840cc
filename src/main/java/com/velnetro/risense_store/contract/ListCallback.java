/*
 * Reports list results three ways: string items, an error message alone, or a generic response
 * with a flag.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

/**
 * 列表回调统一接口
 */
public interface ListCallback {
    void onListItems(boolean success, String msg, List<String> items);
    void onListError(String errorMsg);
    void onListResponse(boolean success, String msg, Response rsp);
}

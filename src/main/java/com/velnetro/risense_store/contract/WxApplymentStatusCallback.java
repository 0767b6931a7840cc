/*
 * Receives applyment status through one method for both success and failure, told apart by the
 * flag.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentStatusRes;

/** 回调：成功/失败统一回调 */
public interface WxApplymentStatusCallback {
    void onApplymentStatus(boolean success, String msg, GetWxStoreApplymentStatusRes data);
}

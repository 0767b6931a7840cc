/*
 * Reports entity card operations: save and delete carry a generic response plus a store id, and a
 * list load carries a list response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;

// 操作回调：明确每个操作的响应类型与入参
public interface EntityCardActionCallback {
    // 保存：返回 Response + 门店ID

    void onEntityCardSaved(boolean success, String msg, Response rsp, Long storeYkId);


    // 删除：返回 Response + 门店ID

    void onEntityCardDeleted(boolean success, String msg, Response rsp, Long storeYkId);

    // 列表查询：返回 列表响应

    void onEntityCardsLoaded(boolean success, String msg, EntityCardListResponse rsp);

    /**
     * Unlike save and delete, the update result carries a single card response and an agent user
     * id rather than a store id.
     */
    void onEntityCardUpdated(boolean success, String msg, EntityCardResponse rsp, Long agentUserId);
}

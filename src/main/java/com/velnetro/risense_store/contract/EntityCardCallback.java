package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;

// 基础回调
public interface EntityCardCallback  {
    // 列表回调
    void onEntityCardList(boolean success, String msg, EntityCardListResponse rsp, String errorMsg);

    // 单卡数据
    void onEntityCard(boolean success, String msg, EntityCardResponse rsp, EntityCardDto card);
}

package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.constant.AppRoleType;

/**
 * 角色类型回调接口
 * 用于处理角色类型选择的回调结果
 */
public interface RoleTypeCallback {

    /**
     * 角色类型选择回调
     * @param success 是否成功
     * @param message 消息
     * @param roleType 选择的角色类型
     */
    void onRoleType(boolean success, String message, AppRoleType roleType);
}

/*
 * Reports staff add and update outcomes with the role item, plus a staff list that has no success
 * flag or message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.StaffBase;
import com.velnetro.risense_store.adapter2.RoleAdapter.Role;

import java.util.List;

public interface StaffCallback2 {
    void onStaffAdded(boolean success, String message, Role newItem); // 新增成功/失败

    void onStaffUpdated(boolean success, String message, Role newItem); // 更新成功/失败

    void onStaffList(List<StaffBase> list);
}

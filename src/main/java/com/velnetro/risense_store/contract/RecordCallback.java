/*
 * Extends ActivityExecutor and reports a role record added or removed, or all records cleared.
 */
package com.velnetro.risense_store.contract;

import com.velnetro.risense_store.adapter2.RoleAdapter.Role;
import app.frame.core.executor.ActivityExecutor;

public interface RecordCallback extends ActivityExecutor {
    void onRecordAdded(Role  item);

    void onRecordsCleared();

    void onRecordRemoved(Role item);            // 删除记录
}

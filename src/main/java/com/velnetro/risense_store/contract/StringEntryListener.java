package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Looks up a bank name by account number, or a branch bank's region info by bank name.
 */
public interface StringEntryListener extends ActivityExecutor {
    void loadBankName(String bankAccount);

    void loadBranchBankRegionInfo(String bankName);
}

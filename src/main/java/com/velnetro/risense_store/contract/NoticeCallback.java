package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 公告回调接口 - 用于处理公告相关操作回调
 */
public interface NoticeCallback extends ActivityExecutor {

    /**
     * 公告已显示
     * @param notice 公告内容
     */
    void onNotice(String notice);

    /**
     * 公告已清空/隐藏
     */
    void onNoticeCleared();
}

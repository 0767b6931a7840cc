package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 导航回调接口 - 用于处理导航相关操作回调
 */
public interface NavigationCallback extends ActivityExecutor {

    /**
     * 回到首页
     */
    void onHome();

    /**
     * 返回上一页
     */
    void onBack();

    /**
     * 下一步/继续
     */
    void onNext();

    /**
     * 关闭/结束
     */
    void onClose();
}

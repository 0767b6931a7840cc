package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 消息回调接口 - 用于处理消息事件回调
 */
public interface MessageCallback extends ActivityExecutor {

    /**
     * 保存昵称
     * @param nickName 昵称
     */
    void saveNickName(String nickName);
}

package com.velnetro.risense_store.contract;

/**
 * Delivers a code string along with a success flag and message.
 */
public interface CodeCallback {
    /**
     * 获取验证码回调
     * @param success 是否成功
     * @param msg 提示消息
     * @param code 验证码
     */
    void onCode(boolean success, String msg, String code);
}

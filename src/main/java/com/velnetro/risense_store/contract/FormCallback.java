package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 门店注册接口 - 发送验证码、检查验证码冷却、提交注册
 */
public interface FormCallback extends ActivityExecutor {

    /**
     * 注册新门店
     * @param phone 手机号
     * @param password 密码
     * @param smsCode 验证码
     * @param storeName 门店名称
     */
    void registerStore(String phone, String password, String smsCode, String storeName);

    /**
     * 发送注册验证码
     * @param phone 手机号
     */
    void sendRegisterSmsCode(String phone);

    /**
     * 以已有 App 用户注册新门店
     * @param phone 手机号
     * @param smsCode 验证码
     * @param storeName 门店名称
     */
    void registerStoreWithAppUser(String phone, String smsCode, String storeName);

    /**
     * 检查验证码冷却时间
     */
    void checkSmsTimeout();
}

package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 表单回调接口 - 用于处理表单字段点击和验证
 */
public interface FormCallback extends ActivityExecutor {

    /**
     * 表单提交
     * @param name 姓名/负责人
     * @param phone 手机号
     * @param code 地区编码
     * @param remark 备注
     */
    void onFormSubmit(String name, String phone, String code, String remark);

    /**
     * 表单字段回调
     * @param fieldName 字段名称
     */
    void onFormField(String fieldName);

    /**
     * 表单验证回调
     * @param name 姓名
     * @param phone 手机号
     * @param code 地区编码
     */
    void onFormValidated(String name, String phone, String code);

    /**
     * 重置表单
     */
    void onFormReset();
}

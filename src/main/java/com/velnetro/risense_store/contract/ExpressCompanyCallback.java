package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.system.SystemExpressCompanyResponse;

/**
 * 快递公司回调接口
 * 用于处理快递公司列表查询的回调结果
 */
public interface ExpressCompanyCallback {

    /**
     * 快递公司列表查询回调
     * @param success 是否成功
     * @param msg 消息
     * @param rsp 快递公司列表响应
     */
    void onExpressCompanies(boolean success, String msg, SystemExpressCompanyResponse rsp);
}

/*
 * Holds a single integer auth status for the store. No constructor is declared, so the implicit
 * one calls Response's no-argument constructor and the status stays null until set. Unlike its
 * neighbours, the class is not final.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public class GetStoreYyStatusV3Res extends Response {
    /**
     * -1 门店未认证（商户未添加app和api）
     * 0 门店未认证（商户已添加app和api）
     * 1 门店认证中
     * 2 门店已认证
     * 3 重新绑定账户
     * 4 商户重新激活云闪付
     * 5 商户scode审核失败
     * 6 商家终端重新加载使用该功能
     * 7 认证失败
     */
    private Integer storeYyAuthStatus;

    public Integer getStoreYyAuthStatus() {
        return storeYyAuthStatus;
    }

    public void setStoreYyAuthStatus(Integer storeYyAuthStatus) {
        this.storeYyAuthStatus = storeYyAuthStatus;
    }
}

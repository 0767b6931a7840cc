/*
 * Reports oil package results: a package list, one package, and generic responses through two
 * methods of identical signature.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilPackageListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPackageResponse;

/**
 * 油品套餐业务回调
 */
public interface OilPackageCallback {
    // 套餐列表
    void onOilPackageList(boolean success, String msg, OilPackageListResponse rsp);

    // 单个套餐
    void onOilPackage(boolean success, String msg, OilPackageResponse rsp);

    // 通用响应
    void onOilPackageAction(boolean success, String msg, Response rsp);

    /**
     * Takes the same parameters as onOilPackageAction above.
     */
    void onOilPackageResult(boolean success, String msg, Response rsp);
}

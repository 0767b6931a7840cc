package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.GetStoreYyStatusV3Res;
import com.cytaza.server.packet.store.response.store.StoreCenterPageInfoResponse;
import com.cytaza.server.packet.store.response.store.TodayBoardResponse;
import com.cytaza.server.packet.store.response.withdraw.CheckWithDrawResponse;

/**
 * 门店信息回调接口
 * 用于处理门店信息相关的回调
 */
public interface StoreInfoCallback {

    /**
     * Delivers the GetStoreYyStatusV3Res result along with a success flag and message. Each of the
     * four store callbacks reports independently, so one call's failure says nothing about the
     * others.
     */
    void onBusinessHoursStatus(boolean success, String message, GetStoreYyStatusV3Res response);

    /**
     * 门店中心信息回调
     * @param success 是否成功
     * @param message 消息
     * @param response 门店中心信息
     */
    void onStoreCenterInfo(boolean success, String message, StoreCenterPageInfoResponse response);

    /**
     * 今日面板回调
     * @param success 是否成功
     * @param message 消息
     * @param response 今日面板数据
     */
    void onTodayBoard(boolean success, String message, TodayBoardResponse response);

    /**
     * 可提现查询回调
     * @param success 是否成功
     * @param message 消息
     * @param response 可提现查询响应
     */
    void onWithdrawCheck(boolean success, String message, CheckWithDrawResponse response);
}

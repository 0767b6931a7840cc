/*
 * Holds the reply to a lock check and reads and writes it as JSON with Gson. The raw Integer
 * getters keep the values exactly as they arrive. isLocked and isLockedBySelf turn those flags
 * into booleans, so null, or any value other than 1, reads as false. The reply also carries a
 * socket address whose port is stored as a Long, and getSocketPortInt narrows that port to an int.
 */
package com.cytaza.server.packet.store.response.fuel_order_management;

import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

public class CheckHasLockedResponse extends Response {

    //1|是（当前已锁定）
    private Integer isLocked;
    //1|是（当前已锁定且锁定人为当前登录人）
    private Integer isMine;
    private String currentLockedName;

    //指定tcp地址
    private String socketIp;
    //指定tcp端口
    private Long socketPort;

    public boolean isLocked() {
        // Only the value 1 counts as locked; a missing flag reads as unlocked.
        return Integer.valueOf(1).equals(isLocked);
    }

    public boolean isLockedBySelf() {

        // Only 1 means the lock is held by the current user.
        return Integer.valueOf(1).equals(isMine);
    }

    public String getCurrentLockedName() {
        return currentLockedName;
    }

    public Integer getIsLocked() {
        return isLocked;
    }

    public Integer getIsMine() {
        return isMine;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public Long getSocketPort() {
        return socketPort;
    }

    /**
     * The Long is turned into decimal text and parsed back. A null port becomes the text "null"
     * and throws NumberFormatException, and so does a port above Integer.MAX_VALUE.
     */
    public int getSocketPortInt() {
        return Integer.valueOf(socketPort+"");
    }

    public void setCurrentLockedName(String currentLockedName) {
        this.currentLockedName = currentLockedName;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsMine(Integer isMine) {
        this.isMine = isMine;
    }

    public void setSocketIp(String socketIp) {
        this.socketIp = socketIp;
    }

    public void setSocketPort(Long socketPort) {
        this.socketPort = socketPort;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * Gson fills fields by matching JSON keys to field names. A key that is absent leaves its
     * field null, and the two boolean helpers then report false.
     */
    public static CheckHasLockedResponse parseJsonString(String json) {
        return new Gson().fromJson(json, CheckHasLockedResponse.class);
    }
}

/*
 * Holds the details of one device record as settable properties on top of Response. Every field is
 * a String, a boxed number or an enum, so each one stays null until its setter runs. The class
 * checks nothing and derives nothing; whoever builds the response must fill in every value it
 * wants sent.
 */
package com.cytaza.server.packet.store.response.v2.iot;

import com.cytaza.server.packet.store.constant.IotErrorStatusEnum;
import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.cytaza.server.packet.store.response.common.Response;

public class IotInfoResponse extends Response {
    private String address;
    /**
     * Typed as an enum, so only IotErrorStatusEnum constants or null can be stored here; the same
     * holds for onlineStatus with IotOnlineStatus.
     */
    private IotErrorStatusEnum errorStatus;
    /**
     * iotId is a Long and machineId an Integer; they are separate fields, and neither is computed
     * from the other here.
     */
    private Long iotId;
    /**
     * Kept as an Integer rather than a boolean, so a reader must match whatever numbers the
     * producer writes and must also handle null.
     */
    private Integer isBranches;
    private Integer machineId;
    /**
     * machineType and machineTypeName are set by separate setters, so this class does not keep the
     * code and its name in step.
     */
    private String machineType;
    private String machineTypeName;
    private String name;
    private IotOnlineStatus onlineStatus;
    private String storeName;

    public String getAddress() {
        return this.address;
    }

    public IotErrorStatusEnum getErrorStatus() {
        return this.errorStatus;
    }

    public Long getIotId() {
        return this.iotId;
    }

    public Integer getIsBranches() {
        return this.isBranches;
    }

    public Integer getMachineId() {
        return this.machineId;
    }

    public String getMachineType() {
        return this.machineType;
    }

    public String getMachineTypeName() {
        return this.machineTypeName;
    }

    public String getName() {
        return this.name;
    }

    public IotOnlineStatus getOnlineStatus() {
        return this.onlineStatus;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setErrorStatus(IotErrorStatusEnum errorStatus) {
        this.errorStatus = errorStatus;
    }

    public void setIotId(Long iotId) {
        this.iotId = iotId;
    }

    public void setIsBranches(Integer isBranches) {
        this.isBranches = isBranches;
    }

    public void setMachineId(Integer machineId) {
        this.machineId = machineId;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStatus(IotOnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

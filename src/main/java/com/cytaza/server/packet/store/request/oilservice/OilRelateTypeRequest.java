/*
 * Request linking guns, an oil type, a fuel grade and a cashier. It holds a single gun id and
 * name, a list of gun ids, the oil type id and fuel type, and the cashier's id, status and display
 * name. It declares no constructor, so every field starts null and is filled only through setters.
 * Nothing checks values against each other.
 */
package com.cytaza.server.packet.store.request.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.request.common.Request;

import java.util.List;

public class OilRelateTypeRequest extends Request {
    /**
     * This status is a String while staffStatus is an Integer, so the two cannot be swapped or
     * compared directly.
     */
    private String requestStatus;
    private String gunName;
    private Long gunId;
    /**
     * Held alongside the single gunId, and the class does not keep the two consistent.
     */
    private List<Long> gunList;
    // 油品等级
    private FuelType fuelType;
    private Long oilTypeId;
    // 收银员Id
    private Long staffId;
    // 收银员状态
    private Integer staffStatus;
    // 收银员姓名
    private String staffShowName;

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getGunId() {
        return gunId;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list also changes this request.
     */
    public List<Long> getGunList() {
        return gunList;
    }

    public String getGunName() {
        return gunName;
    }

    public Long getOilTypeId() {
        return oilTypeId;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffShowName() {
        return staffShowName;
    }

    public Integer getStaffStatus() {
        return staffStatus;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setGunList(List<Long> gunList) {
        this.gunList = gunList;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public void setOilTypeId(Long oilTypeId) {
        this.oilTypeId = oilTypeId;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setStaffShowName(String staffShowName) {
        this.staffShowName = staffShowName;
    }

    public void setStaffStatus(Integer staffStatus) {
        this.staffStatus = staffStatus;
    }
}

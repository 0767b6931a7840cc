/*
 * One entry in a list of guns. It holds the gun's id and name, its fuel type with display text,
 * and an integer selection flag. Values move through plain getters and setters, and toString gives
 * a short form for logs.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;

public class OilGunBean {

    private Long gunId;
    private String gunName;
    private FuelType fuelType;
    private String fuelTypeShow;
    /**
     * selectedStatus is a nullable Integer, so callers must check for null before unboxing it to
     * an int.
     */
    private Integer selectedStatus;

    public FuelType getFuelType() {
        return fuelType;
    }

    public String getFuelTypeShow() {
        return fuelTypeShow;
    }

    public Long getGunId() {
        return gunId;
    }

    public String getGunName() {
        return gunName;
    }

    public Integer getSelectedStatus() {
        return selectedStatus;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelTypeShow(String fuelTypeShow) {
        this.fuelTypeShow = fuelTypeShow;
    }

    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public void setSelectedStatus(Integer selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    @Override
    public String toString() {
        // The string shows only the id, name and selection status. Fuel type and its display text
        // are left out, so they do not appear when a gun is logged.
        return "OilGunBean{" +
                "gunId=" + gunId +
                ", gunName='" + gunName + '\'' +
                ", selectedStatus=" + selectedStatus +
                '}';
    }
}

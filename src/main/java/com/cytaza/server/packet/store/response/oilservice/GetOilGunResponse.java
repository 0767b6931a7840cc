/*
 * Describes one fuel gun by its name and fuel type. It keeps both the FuelType value and a
 * separate display string for that type.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.common.Response;

public class GetOilGunResponse extends Response {


    private String gunName;
    private FuelType fuelType;
    /**
     * fuelTypeShow is set on its own, and nothing here derives it from fuelType. Whoever fills the
     * object must keep the two consistent.
     */
    private String fuelTypeShow;

    public FuelType getFuelType() {
        return fuelType;
    }

    public String getFuelTypeShow() {
        return fuelTypeShow;
    }

    public String getGunName() {
        return gunName;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelTypeShow(String fuelTypeShow) {
        this.fuelTypeShow = fuelTypeShow;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }
}

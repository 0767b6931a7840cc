/*
 * One row of a fuel price list. It pairs a fuel type and its display text with a price held as a
 * string and a numeric type id. It has no Response base, so it carries no status of its own.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;

public class OilFuelBean {

    private FuelType fuelType;
    private String fuelTypeShow;
    /**
     * The price stays a string as received, unlike the Long price fields in OilPriceInfoResponse.
     * Callers must parse it before doing any arithmetic.
     */
    private String oilPrice;
    private Long oilTypeId;

    public FuelType getFuelType() {
        return fuelType;
    }

    public String getFuelTypeShow() {
        return fuelTypeShow;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public Long getOilTypeId() {
        return oilTypeId;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelTypeShow(String fuelTypeShow) {
        this.fuelTypeShow = fuelTypeShow;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public void setOilTypeId(Long oilTypeId) {
        this.oilTypeId = oilTypeId;
    }
}

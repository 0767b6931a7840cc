/*
 * Holds price details for one fuel type: three Long price figures, a gift point count and three
 * Integer discount values, each with a plain getter and setter. Every field is a boxed type, so
 * any value the source leaves out stays null, and callers must check before unboxing. The class
 * only stores these figures and computes nothing from them.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.common.Response;

public class OilPriceInfoResponse extends Response {

    private FuelType fuelType;
    /**
     * The display field here is named oilFuelShow rather than fuelTypeShow as in the other fuel
     * beans. JSON keys and any mapping code must use this name.
     */
    private String oilFuelShow;
    private Long oilMarketPrice;
    private Long oilMinPrice;
    private Long oilSitePrice;
    private Long giftPoint;
    /**
     * The three discounts are separate Integer fields. This class fixes no scale or unit for any
     * of them.
     */
    private Integer userDiscount;
    private Integer platformDiscount;
    private Integer editDiscount;


    public Integer getEditDiscount() {
        return editDiscount;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getGiftPoint() {
        return giftPoint;
    }

    public String getOilFuelShow() {
        return oilFuelShow;
    }

    public Long getOilMarketPrice() {
        return oilMarketPrice;
    }

    public Long getOilMinPrice() {
        return oilMinPrice;
    }

    public Long getOilSitePrice() {
        return oilSitePrice;
    }

    public Integer getPlatformDiscount() {
        return platformDiscount;
    }

    public Integer getUserDiscount() {
        return userDiscount;
    }

    public void setEditDiscount(Integer editDiscount) {
        this.editDiscount = editDiscount;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setGiftPoint(Long giftPoint) {
        this.giftPoint = giftPoint;
    }

    public void setOilFuelShow(String oilFuelShow) {
        this.oilFuelShow = oilFuelShow;
    }

    public void setOilMarketPrice(Long oilMarketPrice) {
        this.oilMarketPrice = oilMarketPrice;
    }

    public void setOilMinPrice(Long oilMinPrice) {
        this.oilMinPrice = oilMinPrice;
    }

    public void setOilSitePrice(Long oilSitePrice) {
        this.oilSitePrice = oilSitePrice;
    }

    public void setPlatformDiscount(Integer platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    public void setUserDiscount(Integer userDiscount) {
        this.userDiscount = userDiscount;
    }
}

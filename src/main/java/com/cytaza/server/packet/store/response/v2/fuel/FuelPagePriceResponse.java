/*
 * Response payload for a fuel price result: offPrice, afterOffPrice, a litre count, appPriceLiters
 * and a display string. All of them are set independently with no arithmetic between them, so any
 * relation among them depends on the caller.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import com.cytaza.server.packet.store.response.common.Response;

public class FuelPagePriceResponse extends Response {

    /**
     * Long with no default; nothing here ties it to afterOffPrice.
     */
    private Long offPrice;
    //订单优惠后价格
    private Long afterOffPrice;

    //公升数
    private Double fuelLiters;

    /**
     * Long, like FuelGun's per-litre values; it stays null until set.
     */
    private Long appPriceLiters;

    //前端显示
    private String fuelLiterShow;

    public Long getAfterOffPrice() {
        return afterOffPrice;
    }

    public Long getAppPriceLiters() {
        return appPriceLiters;
    }

    public String getFuelLiterShow() {
        return fuelLiterShow;
    }

    public Double getFuelLiters() {
        return fuelLiters;
    }

    public Long getOffPrice() {
        return offPrice;
    }

    public void setAfterOffPrice(Long afterOffPrice) {
        this.afterOffPrice = afterOffPrice;
    }

    public void setAppPriceLiters(Long appPriceLiters) {
        this.appPriceLiters = appPriceLiters;
    }

    public void setFuelLiterShow(String fuelLiterShow) {
        this.fuelLiterShow = fuelLiterShow;
    }

    public void setFuelLiters(Double fuelLiters) {
        this.fuelLiters = fuelLiters;
    }

    public void setOffPrice(Long offPrice) {
        this.offPrice = offPrice;
    }
}

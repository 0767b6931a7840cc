/*
 * Carries the data for editing or adding an oil entry: a fuel type, a target oil type id, three
 * price values, two discount values and a gift point count. It has only the implicit default
 * constructor, so every field starts null and is filled by setters or by a serializer. No setter
 * checks a value against another, for example the minimum price against the site price.
 */
package com.cytaza.server.packet.store.request.oilservice;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.request.common.Request;

public class EditOrAddOilRequest extends Request {
    // 修改折扣
    private Integer editDiscount;
    private FuelType fuelType;
    // 加油赠送积分
    private Long giftPoint;
    /**
     * Like the other prices it is a boxed Long, so an unset price reads as null, and unboxing it
     * to a long throws a NullPointerException.
     */
    private Long oilMarketPrice;
    // 最小价格
    private Long oilMinPrice;
    // 油站价格
    private Long oilSitePrice;
    // 标记哪个油
    private Long oilTypeId;
    /**
     * Kept separate from editDiscount; both are Integer, and neither is checked against the other
     * or against a range.
     */
    private Integer platformDiscount;

    public Integer getEditDiscount() {
        return editDiscount;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getGiftPoint() {
        return giftPoint;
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

    public Long getOilTypeId() {
        return oilTypeId;
    }

    public Integer getPlatformDiscount() {
        return platformDiscount;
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

    public void setOilMarketPrice(Long oilMarketPrice) {
        this.oilMarketPrice = oilMarketPrice;
    }

    public void setOilMinPrice(Long oilMinPrice) {
        this.oilMinPrice = oilMinPrice;
    }

    public void setOilSitePrice(Long oilSitePrice) {
        this.oilSitePrice = oilSitePrice;
    }

    public void setOilTypeId(Long oilTypeId) {
        this.oilTypeId = oilTypeId;
    }

    public void setPlatformDiscount(Integer platformDiscount) {
        this.platformDiscount = platformDiscount;
    }
}

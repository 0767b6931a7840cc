/*
 * Serializable bean for one oil package option: its id, litre amount, money amount, discount and a
 * selection flag. The values are set separately and never computed from each other.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import java.io.Serializable;

public class OilPackageDto implements Serializable {

    private  Long packageId;
    /**
     * A String here, although FuelPagePriceResponse keeps its litre count as a Double.
     */
    private  String fuelLiters;
    private  Long packageMoney;
    private  Long discount;

    /**
     * A primitive boolean, so it defaults to false and cannot be null. The isSelect/setSelect
     * accessor pair makes the JavaBeans property name select, not isSelect.
     */
    private  boolean isSelect;

    public Long getDiscount() {
        return discount;
    }

    public String getFuelLiters() {
        return fuelLiters;
    }

    public Long getPackageId() {
        return packageId;
    }

    public Long getPackageMoney() {
        return packageMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    public void setFuelLiters(String fuelLiters) {
        this.fuelLiters = fuelLiters;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setPackageMoney(Long packageMoney) {
        this.packageMoney = packageMoney;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

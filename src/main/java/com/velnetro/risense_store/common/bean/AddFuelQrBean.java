/*
 * Serializable data holder for one request's values: price and user-entered amount, gun, store and
 * staff ids, an int flag, a product map and a version number v. Each field is reached only through
 * its getter and setter, and no method checks or derives anything.
 */
package com.velnetro.risense_store.common.bean;

import com.velnetro.risense_store.common.utils.FuelUtil;

import java.io.Serializable;
import java.util.HashMap;

public class AddFuelQrBean implements Serializable {

    private Long fprice;//燃油的价格编号
    /**
     * Boxed Long ids stay null until their setters run, while isVirtual defaults to 0.
     */
    private Long fuelUserInputPrice;//加注员工填写的加注金额
    private Long gunId;
    private Long storeId;
    private Long staffId;
    private int isVirtual;//是否反加注
    /**
     * setPlist keeps the caller's map reference and getPlist hands back that same map, so both
     * sides share one map.
     */
    private HashMap<Long, Integer> plist;//商品库存数量编号
    /**
     * Starts as FuelUtil.USER_FVERSION on every new instance; setV replaces it.
     */
    private int v = FuelUtil.USER_FVERSION;

    public Long getFprice() {
        return fprice;
    }

    public Long getFuelUserInputPrice() {
        return fuelUserInputPrice;
    }

    public Long getGunId() {
        return gunId;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public HashMap<Long, Integer> getPlist() {
        return plist;
    }

    public Long getStaffId() {
        return staffId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public int getV() {
        return v;
    }

    public void setFprice(Long fprice) {
        this.fprice = fprice;
    }

    public void setFuelUserInputPrice(Long fuelUserInputPrice) {
        this.fuelUserInputPrice = fuelUserInputPrice;
    }

    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setPlist(HashMap<Long, Integer> plist) {
        this.plist = plist;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setV(int v) {
        this.v = v;
    }
}

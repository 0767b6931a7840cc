/*
 * Bean describing one fuel gun: its id and name, the FuelType enum next to a display string, two
 * per-litre price values, points, a discount display string, and a list of OilPackageDto offers.
 * It is Serializable, so serializing an instance only succeeds if the list it holds is itself
 * serializable; OilPackageDto implements Serializable. No field has a default, and no setter
 * derives one value from another.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import com.cytaza.server.packet.store.constant.FuelType;

import java.io.Serializable;
import java.util.List;

public class FuelGun implements Serializable{

    private Long id;
    private String discountShow;
    private String fuelGunName;
    /**
     * fuelType and fuelTypeShow are stored separately, so nothing keeps the display string in step
     * with the enum.
     */
    private FuelType fuelType;
    private String fuelTypeShow;
    /**
     * priceLiters and basePriceLiters are independent Long values; the class never compares them
     * or computes one from the other.
     */
    private Long priceLiters;
    private Long basePriceLiters;
    private Long addPoint;

    /**
     * No default, so getOilPackageList returns null until it is set, unlike the response lists
     * that start empty.
     */
    private List<OilPackageDto> oilPackageList;

    public Long getAddPoint() {
        return addPoint;
    }

    public Long getBasePriceLiters() {
        return basePriceLiters;
    }

    public String getDiscountShow() {
        return discountShow;
    }

    public String getFuelGunName() {
        return fuelGunName;
    }


    public FuelType getFuelType() {
        return fuelType;
    }

    public String getFuelTypeShow() {
        return fuelTypeShow;
    }

    public Long getId() {
        return id;
    }

    public List<OilPackageDto> getOilPackageList() {
        return oilPackageList;
    }


    public Long getPriceLiters() {
        return priceLiters;
    }

    public void setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
    }


    public void setBasePriceLiters(Long basePriceLiters) {
        this.basePriceLiters = basePriceLiters;
    }


    public void setDiscountShow(String discountShow) {
        this.discountShow = discountShow;
    }

    public void setFuelGunName(String fuelGunName) {
        this.fuelGunName = fuelGunName;
    }

    public void setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelTypeShow(String fuelTypeShow) {
        this.fuelTypeShow = fuelTypeShow;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOilPackageList(List<OilPackageDto> oilPackageList) {
        this.oilPackageList = oilPackageList;
    }

    public void setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
    }
}

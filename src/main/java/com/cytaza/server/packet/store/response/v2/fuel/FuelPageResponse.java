/*
 * Response payload that groups three lists for a fuel page: FuelGun entries, RecommendGroupDto
 * entries and RecommendProducDto entries. None of the lists has a default, so each getter returns
 * null until its setter runs, unlike the list responses that start with an empty ArrayList.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class FuelPageResponse extends Response {

    /**
     * Holds FuelGun objects, each of which carries its own OilPackageDto list.
     */
    private List<FuelGun> fuelPriceList;

    private List<RecommendGroupDto> recommendGroup;

    private List<RecommendProducDto> recommendProduct;

    public List<FuelGun> getFuelPriceList() {
        return fuelPriceList;
    }

    public List<RecommendGroupDto> getRecommendGroup() {
        return recommendGroup;
    }

    public List<RecommendProducDto> getRecommendProduct() {
        return recommendProduct;
    }

    public void setFuelPriceList(List<FuelGun> fuelPriceList) {
        this.fuelPriceList = fuelPriceList;
    }

    public void setRecommendGroup(List<RecommendGroupDto> recommendGroup) {
        this.recommendGroup = recommendGroup;
    }

    public void setRecommendProduct(List<RecommendProducDto> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }
}

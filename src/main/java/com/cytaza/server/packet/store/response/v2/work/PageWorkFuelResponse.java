/*
 * Returns one page of FuelOrderPageDTO rows together with summary figures: couponTimes,
 * originalPriceSum, priceSum and total. Every field is a Long or a List that stays null until set.
 */
package com.cytaza.server.packet.store.response.v2.work;

import com.cytaza.server.packet.store.dto.v2.FuelOrderPageDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class PageWorkFuelResponse extends Response {
    /**
     * None of these sums is computed from resData in this class; the producer sets each one
     * separately, so a figure may cover more rows than the page holds.
     */
    private Long couponTimes;
    private Long originalPriceSum;
    private Long priceSum;
    private List<FuelOrderPageDTO> resData;
    private Long total;

    public Long getCouponTimes() {
        return this.couponTimes;
    }

    public Long getOriginalPriceSum() {
        return this.originalPriceSum;
    }

    public Long getPriceSum() {
        return this.priceSum;
    }

    public List<FuelOrderPageDTO> getResData() {
        return this.resData;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setCouponTimes(Long couponTimes) {
        this.couponTimes = couponTimes;
    }

    public void setOriginalPriceSum(Long originalPriceSum) {
        this.originalPriceSum = originalPriceSum;
    }

    public void setPriceSum(Long priceSum) {
        this.priceSum = priceSum;
    }

    public void setResData(List<FuelOrderPageDTO> resData) {
        this.resData = resData;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}

/*
 * Sums up a staff member's work: withdrawable profit, turnover, discount total and fuel volume.
 * resList holds more records of this same type, so the data forms a tree in which every node has
 * one shape. Money figures are Long values, while the fuel volume is a Double.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class OilWorkRecordResponse extends Response {

    private Long staffId;//	int64	员工id
    private String staffName;//	string	员工名称
    private Long realProfit;//	int64	门店可提现金额
    private Long businessAmount;//	int64	工作日营业额
    private Long discountAmount;//	int64	优惠总金额
    /**
     * Fuel quantity is a Double, unlike the Long money fields. Adding volumes together can
     * therefore carry floating-point rounding.
     */
    private Double fuelQuantity;//	decimal	油量
    /**
     * Because the list holds the class's own type, each nested record may hold further records in
     * turn. A null or empty list ends that branch.
     */
    private List<OilWorkRecordResponse> resList;

    public Long getBusinessAmount() {
        return businessAmount;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public Double getFuelQuantity() {
        return fuelQuantity;
    }

    public Long getRealProfit() {
        return realProfit;
    }

    public List<OilWorkRecordResponse> getResList() {
        return resList;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setBusinessAmount(Long businessAmount) {
        this.businessAmount = businessAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFuelQuantity(Double fuelQuantity) {
        this.fuelQuantity = fuelQuantity;
    }

    public void setRealProfit(Long realProfit) {
        this.realProfit = realProfit;
    }

    public void setResList(List<OilWorkRecordResponse> resList) {
        this.resList = resList;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    @Override
    public String toString() {
        // resList is printed through each element's own toString, so the output grows with the
        // depth of nesting. A list that contains its own holder would recurse without end.
        return "OilWorkRecordResponse{" +
                "staffId=" + staffId +
                ", staffName=" + staffName +
                ", realProfit=" + realProfit +
                ", businessAmount=" + businessAmount +
                ", discountAmount=" + discountAmount +
                ", fuelQuantity=" + fuelQuantity +
                ", resList=" + resList +
                '}';
    }
}

/*
 * Describes one payment record for a staff member. It holds the staff and gun names, the fuel
 * type, price and volume, several money figures, the payment method, a member nickname and a
 * collection time. Money figures are Long values and volume is a Double. The time is kept as a
 * string exactly as received. The class only stores these values and checks no relation between
 * them, such as whether the parts add up to orderAmount.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

public class StaffRecordDetailResponse extends Response {

    private Long recordId;//	int64	记录id
    private String staffName;//	string	员工名称
    private String gunName;//	string	岗位名称
    private String oilType;//	string	油名称
    /**
     * oilPrice is a Long here, while OilFuelBean holds its price as a string. The same price can
     * therefore arrive in different forms depending on which reply carries it.
     */
    private Long oilPrice;//	int64	油价
    private Double fuelQuantity;//	double	油量
    private Long orderAmount;//	int64	订单总金额
    private Long fuelAmount;//	int64	收油款
    private Long discountAmount;//	int64	优惠额
    /**
     * payment is free text as received. Nothing here maps it to a fixed set of payment kinds.
     */
    private String payment;//	string	付款方式
    private Long subCommission;//	int64	提成
    private Long storeProfit;//	int64	门店利润
    private String memNickName;//	string	会员昵称
    /**
     * createTime stays a string, so sorting records by time needs parsing first. Plain string
     * order matches time order only when the format has a fixed width.
     */
    private String createTime;//	string	收款时间

    public String getCreateTime() {
        return createTime;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public Long getFuelAmount() {
        return fuelAmount;
    }

    public Double getFuelQuantity() {
        return fuelQuantity;
    }

    public String getGunName() {
        return gunName;
    }

    public String getMemNickName() {
        return memNickName;
    }

    public Long getOilPrice() {
        return oilPrice;
    }

    public String getOilType() {
        return oilType;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public String getPayment() {
        return payment;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getStaffName() {
        return staffName;
    }

    public Long getStoreProfit() {
        return storeProfit;
    }

    public Long getSubCommission() {
        return subCommission;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFuelAmount(Long fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public void setFuelQuantity(Double fuelQuantity) {
        this.fuelQuantity = fuelQuantity;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public void setMemNickName(String memNickName) {
        this.memNickName = memNickName;
    }

    public void setOilPrice(Long oilPrice) {
        this.oilPrice = oilPrice;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStoreProfit(Long storeProfit) {
        this.storeProfit = storeProfit;
    }

    public void setSubCommission(Long subCommission) {
        this.subCommission = subCommission;
    }

    @Override
    public String toString() {
        // The string leaves out recordId. subCommission and storeProfit appear in single quotes
        // like the text fields, so a missing value in either prints as 'null'.
        return "StaffRecordDetailResponse{" +
                "staffName='" + staffName + '\'' +
                ", gunName='" + gunName + '\'' +
                ", oilType='" + oilType + '\'' +
                ", oilPrice=" + oilPrice +
                ", fuelQuantity=" + fuelQuantity +
                ", orderAmount=" + orderAmount +
                ", fuelAmount=" + fuelAmount +
                ", discountAmount=" + discountAmount +
                ", payment='" + payment + '\'' +
                ", subCommission='" + subCommission + '\'' +
                ", storeProfit='" + storeProfit + '\'' +
                ", memNickName='" + memNickName + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}

/*
 * Holds a statistics summary for a time range given as begin and end timestamps, with a total
 * discount, per-fuel and per-payment breakdown lists, and promotion text and URL. Callers fill it
 * through setters. getUIShowTotalDiscount turns the integer discount into a two-decimal display
 * string, and toString prints every field.
 */
package com.cytaza.server.packet.store.response.statistics_print;

import com.cytaza.server.packet.store.dto.FuelStatisticsBean;
import com.cytaza.server.packet.store.dto.PaymentStatisticsBean;
import com.cytaza.server.packet.store.response.common.Response;

import java.text.DecimalFormat;
import java.util.List;

public final class StatisticsPrintResponse extends Response {

    private Long beginTimeStamp;
    private Long endTimeStamp;
    private Long totalDiscount; //总优惠
    private List<FuelStatisticsBean> fuelResList;
    private List<PaymentStatisticsBean> paymentResList;
    private String promoteUrl;
    private String promoteContent;

    public StatisticsPrintResponse() {
        super(null, null, 3, null);
    }

    public Long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(Long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public Long getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Long totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public List<FuelStatisticsBean> getFuelResList() {
        return fuelResList;
    }

    public void setFuelResList(List<FuelStatisticsBean> fuelResList) {
        this.fuelResList = fuelResList;
    }

    public List<PaymentStatisticsBean> getPaymentResList() {
        return paymentResList;
    }

    public void setPaymentResList(List<PaymentStatisticsBean> paymentResList) {
        this.paymentResList = paymentResList;
    }

    @Override
    public String toString() {
        return "StatisticsPrintResponse{" +
                "beginTimeStamp=" + beginTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", totalDiscount=" + totalDiscount +
                ", fuelResList=" + fuelResList +
                ", paymentResList=" + paymentResList +
                ", promoteUrl='" + promoteUrl + '\'' +
                ", promoteContent='" + promoteContent + '\'' +
                '}';
    }

    /**
     * Treats totalDiscount as hundredths: 1234 becomes 12.34 and prints as "12.34", 5 gives
     * "0.05", and -250 gives "-2.50". A null discount returns "0" with no decimals, not "0.00".
     */
    public String getUIShowTotalDiscount() {
        if (this.totalDiscount == null) return "0";

        // Widening to double before dividing keeps the fraction; dividing the Long value by an
        // integer would drop it.
        double yuan = this.totalDiscount;
        yuan = yuan / 100.00;

        // A new DecimalFormat is built on each call and uses the default locale's symbols, so the
        // decimal separator may not be a dot.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(yuan);
    }

    public String getPromoteUrl() {
        return promoteUrl;
    }

    public void setPromoteUrl(String promoteUrl) {
        this.promoteUrl = promoteUrl;
    }

    public String getPromoteContent() {
        return promoteContent;
    }

    public void setPromoteContent(String promoteContent) {
        this.promoteContent = promoteContent;
    }
}

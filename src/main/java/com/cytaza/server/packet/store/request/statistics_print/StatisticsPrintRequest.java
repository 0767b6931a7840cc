/*
 * Mutable holder for a time range given as a begin and an end timestamp. Both are nullable boxed
 * Longs that stay null until set, and the class does not check how the two relate.
 */
package com.cytaza.server.packet.store.request.statistics_print;

public class StatisticsPrintRequest {

    private Long beginTimeStamp;

    private Long endTimeStamp;


    public Long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setBeginTimeStamp(Long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }
}

/*
 * Request for a report over a list of IoT ids for a given year and month, plus a custom token
 * string. It converts to and from JSON with Gson, keyed by the field names.
 */
package com.cytaza.server.packet.store.request.iot_report;

import com.cytaza.server.packet.store.request.common.Request;
import com.google.gson.Gson;

import java.util.List;

/**
 * @Description: Iot台账报表请求
 **/
public class IotReportRequest extends Request {
    private String customIotToken;
    /**
     * The getter and setter share the list by reference, so changes made to a list passed in or
     * read out also show up in this request.
     */
    private List<Integer> iotIdList;
    private Integer month;
    private Integer year;

    /**
     * A JSON array of numbers becomes Integers here because Gson follows the declared
     * List<Integer> field type.
     */
    public static IotReportRequest parseJsonString(String json) {
        return new Gson().fromJson(json, IotReportRequest.class);
    }

    public String getCustomIotToken() {
        return customIotToken;
    }

    public List<Integer> getIotIdList() {
        return iotIdList;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    public void setCustomIotToken(String customIotToken) {
        this.customIotToken = customIotToken;
    }

    public void setIotIdList(List<Integer> iotIdList) {
        this.iotIdList = iotIdList;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Gson skips null fields by default, so passing this output to parseJsonString gives back the
     * same field values.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

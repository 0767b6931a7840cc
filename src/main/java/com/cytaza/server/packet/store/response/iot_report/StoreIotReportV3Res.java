/*
 * Wraps a name and a list of report entries, and converts the whole object to and from JSON with a
 * new Gson instance on each call.
 */
package com.cytaza.server.packet.store.response.iot_report;

import com.cytaza.server.packet.store.dto.IotReportListDTO;
import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

import java.util.List;

public class StoreIotReportV3Res extends Response {

    private String iotName;
    private List<IotReportListDTO> reportList;

    /**
     * Gson builds the object by reflection on field names. Renaming iotName or reportList changes
     * which JSON keys this method accepts and which keys toJsonString writes.
     */
    public static StoreIotReportV3Res parseJsonString(String json) {
        return new Gson().fromJson(json, StoreIotReportV3Res.class);
    }

    public String getIotName() {
        return iotName;
    }

    public List<IotReportListDTO> getReportList() {
        return reportList;
    }

    public void setIotName(String iotName) {
        this.iotName = iotName;
    }

    public void setReportList(List<IotReportListDTO> reportList) {
        this.reportList = reportList;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

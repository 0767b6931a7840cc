/*
 * Response for a warning list: the entries, an explanation text for the warning, and two totals, a
 * person count and an order count. Every field is a nullable reference and stays null until its
 * setter runs.
 */
package com.cytaza.server.packet.store.response.workwarn;

import com.cytaza.server.packet.store.dto.WarningListInfo;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class WorkWarningListV3Res extends Response {
    private List<WarningListInfo> resList;
    // 预警说明
    private String warningExplain;
    /**
     * Boxed Integer, so unboxing a missing total into an int throws NullPointerException.
     */
    private Integer totalPerson;
    private Integer totalOrderNum;

    public List<WarningListInfo> getResList() {
        return resList;
    }

    public void setResList(List<WarningListInfo> resList) {
        this.resList = resList;
    }

    public String getWarningExplain() {
        return warningExplain;
    }

    public void setWarningExplain(String warningExplain) {
        this.warningExplain = warningExplain;
    }

    public Integer getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(Integer totalPerson) {
        this.totalPerson = totalPerson;
    }

    public Integer getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(Integer totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }
}

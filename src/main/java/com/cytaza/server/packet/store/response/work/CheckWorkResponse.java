/*
 * Reports the work status of one staff member on top of Response: two Integer indicators,
 * enableStaffOnWork and nowWorking, the staff name, and three time values. The class only stores
 * what the producer sets, with every field null until then.
 */
package com.cytaza.server.packet.store.response.work;

import com.cytaza.server.packet.store.response.common.Response;

public class CheckWorkResponse extends Response {
    private Integer enableStaffOnWork;
    /**
     * Time values are held in mixed types: lastOnWorkTime and minWorkTime are Long, while workTime
     * is a String, so a reader must not assume one shared format or unit.
     */
    private Long lastOnWorkTime;
    private Long minWorkTime;
    /**
     * Stored as an Integer and not a boolean, so a reader must compare it against the values the
     * producer writes and handle null; enableStaffOnWork is typed the same way.
     */
    private Integer nowWorking;
    private String staffName;
    private String workTime;

    public Integer getEnableStaffOnWork() {
        return this.enableStaffOnWork;
    }

    public Long getLastOnWorkTime() {
        return this.lastOnWorkTime;
    }

    public Long getMinWorkTime() {
        return this.minWorkTime;
    }

    public Integer getNowWorking() {
        return this.nowWorking;
    }

    public String getStaffName() {
        return this.staffName;
    }

    public String getWorkTime() {
        return this.workTime;
    }

    public void setEnableStaffOnWork(Integer enableStaffOnWork) {
        this.enableStaffOnWork = enableStaffOnWork;
    }

    public void setLastOnWorkTime(Long lastOnWorkTime) {
        this.lastOnWorkTime = lastOnWorkTime;
    }

    public void setMinWorkTime(Long minWorkTime) {
        this.minWorkTime = minWorkTime;
    }

    public void setNowWorking(Integer nowWorking) {
        this.nowWorking = nowWorking;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}

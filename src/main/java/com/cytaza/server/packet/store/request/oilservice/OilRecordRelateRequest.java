/*
 * Query for oil records filtered by a time range, a record id and a staff id, and paged by page
 * and size.
 */
package com.cytaza.server.packet.store.request.oilservice;

import com.cytaza.server.packet.store.request.common.Request;

public class OilRecordRelateRequest extends Request {
    /**
     * Both timestamps stay null unless set, and nothing checks that beginTimeStamp comes before
     * endTimeStamp.
     */
    private Long beginTimeStamp;
    private Long endTimeStamp;
    /**
     * The field initializers give page 1 and size 10, the same defaults PageRequest uses, although
     * this class does not extend it.
     */
    private Integer page = 1;
    private Long recordId;
    private Integer size = 10;
    private Long staffId;

    public Long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public Integer getPage() {
        return page;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Integer getSize() {
        return size;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setBeginTimeStamp(Long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * Accepts null, which replaces the default of 1.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }
}

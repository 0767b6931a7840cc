/*
 * Entity mapped to the StaffBean table that holds a staff id and a time value. Both are boxed
 * Longs, so each stays null until it is set.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "StaffBean")
public class StaffBean extends BaseEntity {
    private Long staffId;
    private Long time;

    public Long getStaffId() {
        return staffId;
    }

    public Long getTime() {
        return time;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}

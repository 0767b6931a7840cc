/*
 * One staff entry holding an id, name, phone number, an on-work flag and the name of the assigned
 * gun. It is a plain bean with no Response base, plus a toString for logs.
 */
package com.cytaza.server.packet.store.response.oilservice;

public class StaffBean {

    private Long staffId;
    private String staffName;
    private String staffPhone;
    /**
     * staffOnWork is a nullable Integer. Nothing in this class fixes which values mean on duty or
     * off duty, so it is read exactly as received.
     */
    private Integer staffOnWork;
    private String gunName;

    public String getGunName() {
        return gunName;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public Integer getStaffOnWork() {
        return staffOnWork;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffOnWork(Integer staffOnWork) {
        this.staffOnWork = staffOnWork;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    @Override
    public String toString() {
        // The string includes every field, the phone number among them. Logging a StaffBean
        // therefore writes that number to the log.
        return "StaffBean{" +
                "staffId=" + staffId +
                ", staffName='" + staffName + '\'' +
                ", staffPhone='" + staffPhone + '\'' +
                ", staffOnWork=" + staffOnWork +
                ", gunName='" + gunName + '\'' +
                '}';
    }
}

/*
 * Delivers oil work records in three levels of detail, each with a success flag and a message: the
 * overall record, the record of one staff member, and a staff record's detail.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.SingleStaffRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;

public interface OilWorkRecordCallback {
    void onOilWorkRecord(boolean success, String msg, OilWorkRecordResponse res);
    void onSingleStaffRecord(boolean success, String msg, SingleStaffRecordResponse r);
    void onStaffRecordDetail(boolean success, String msg, StaffRecordDetailResponse res);
}

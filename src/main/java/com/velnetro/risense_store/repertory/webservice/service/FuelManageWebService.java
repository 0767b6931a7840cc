/*
 * Wraps the fuel station's management endpoints: staff work records, fuel staff and their gun
 * assignments, guns, prepaid packages and fuel prices. Each method builds one of four packet
 * types, sets only the fields that endpoint reads, and passes the path, the packet, a null third
 * argument and the response class to the inherited request helper. List endpoints that take no
 * filter pass a null packet instead. fuelStaffList is the only method that goes through
 * requestUnSingle rather than request. The update methods share one pattern: a sentinel id leaves
 * the id unset, so the same endpoint receives packets with or without an id. That sentinel is 0
 * for guns but -1 for packages and fuel prices.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.request.oilservice.EditOrAddOilRequest;
import com.cytaza.server.packet.store.request.oilservice.OilPackageRelateRequest;
import com.cytaza.server.packet.store.request.oilservice.OilRecordRelateRequest;
import com.cytaza.server.packet.store.request.oilservice.OilRelateTypeRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.GetOilGunResponse;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPackageListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPackageResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPriceInfoResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPriceListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.SingleStaffRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class FuelManageWebService extends BaseWebService {
    /**
     * Requests one page of a single staff member's work records inside the begin and end
     * timestamps; the timestamps are passed as given, with no check that begin comes before end.
     */
    public WebTask<SingleStaffRecordResponse> staffOrderList(long staffId, int page, int size, long beginTimeStamp, long endTimeStamp) {
        OilRecordRelateRequest oilRecordRelateRequest = new OilRecordRelateRequest();
        oilRecordRelateRequest.setStaffId(staffId);
        oilRecordRelateRequest.setPage(page);
        oilRecordRelateRequest.setSize(size);
        oilRecordRelateRequest.setBeginTimeStamp(beginTimeStamp);
        oilRecordRelateRequest.setEndTimeStamp(endTimeStamp);
        return request("api/store_app/v3/workRecord/staffOrderList", oilRecordRelateRequest, null, SingleStaffRecordResponse.class);
    }

    /**
     * Reuses OilRecordRelateRequest with only the record id set; paging and time fields stay
     * unset.
     */
    public WebTask<StaffRecordDetailResponse> staffOrderDetail(long recordId) {
        OilRecordRelateRequest oilRecordRelateRequest = new OilRecordRelateRequest();
        oilRecordRelateRequest.setRecordId(recordId);
        return request("api/store_app/v3/workRecord/staffOrderDetail", oilRecordRelateRequest, null, StaffRecordDetailResponse.class);
    }

    /**
     * Sets only the time window, with no staff id and no paging, so the summary covers every staff
     * member in that range.
     */
    public WebTask<OilWorkRecordResponse> summaryList(long beginTimeStamp, long endTimeStamp) {
        OilRecordRelateRequest oilRecordRelateRequest = new OilRecordRelateRequest();
        oilRecordRelateRequest.setBeginTimeStamp(beginTimeStamp);
        oilRecordRelateRequest.setEndTimeStamp(endTimeStamp);
        return request("api/store_app/v3/workRecord/summaryList", oilRecordRelateRequest, null, OilWorkRecordResponse.class);
    }

    public WebTask<StaffListResponse> staffList() {
        return request("api/store_app/v3/fuelmanage/staffList", null, null, StaffListResponse.class);
    }

    /**
     * The status int is passed through unchecked as a filter; staffOnlineChange writes the same
     * field to change a staff member's status instead.
     */
    public WebTask<StaffListResponse> fuelStaffList(int status) {
        OilRelateTypeRequest staffListRequest = new OilRelateTypeRequest();
        staffListRequest.setStaffStatus(status);
        return requestUnSingle("api/store_app/v3/fuelmanage/fuelStaffList", staffListRequest, null, StaffListResponse.class);
    }

    /**
     * Lists the guns assigned to one staff member, using the same packet type as the gun and staff
     * update calls.
     */
    public WebTask<OilGunListResponse> fuelStaffGunList(long staffId) {
        OilRelateTypeRequest fuelGunListRequest = new OilRelateTypeRequest();
        fuelGunListRequest.setStaffId(staffId);
        return request("api/store_app/v3/fuelmanage/fuelStaffGunList", fuelGunListRequest, null, OilGunListResponse.class);
    }

    public WebTask<GetOilGunResponse> getGunInfo(long gunId) {
        OilRelateTypeRequest oilRelateTypeRequest = new OilRelateTypeRequest();
        oilRelateTypeRequest.setGunId(gunId);
        return request("api/store_app/v3/fuelmanage/getGunInfo", oilRelateTypeRequest, null, GetOilGunResponse.class);
    }

    /**
     * Sends only the gun id, with no check that the gun exists; the server's answer comes back as
     * a plain Response.
     */
    public WebTask<Response> deleteGun(long gunId) {
        OilRelateTypeRequest oilRelateTypeRequest = new OilRelateTypeRequest();
        oilRelateTypeRequest.setGunId(gunId);
        return request("api/store_app/v3/fuelmanage/deleteGun", oilRelateTypeRequest, null, Response.class);
    }

    public WebTask<OilGunListResponse> gunList() {
        return request("api/store_app/v3/fuelmanage/gunList", null, null, OilGunListResponse.class);
    }

    /**
     * The name and fuel type are always set, even when they are null; only the id is conditional.
     */
    public WebTask<Response> updateGunInfo(long gunId, String oilGunName, FuelType fuelType) {
        OilRelateTypeRequest oilRelateTypeRequest = new OilRelateTypeRequest();
        // Only 0 leaves the id unset; -1, which updatePackage and updateFuelPrice use as their
        // sentinel, would be sent here as a real id.
        if (gunId != 0) {
            oilRelateTypeRequest.setGunId(gunId);
        }
        oilRelateTypeRequest.setGunName(oilGunName);
        oilRelateTypeRequest.setFuelType(fuelType);
        return request("api/store_app/v3/fuelmanage/updateGunInfo", oilRelateTypeRequest, null, Response.class);
    }

    /**
     * Sends the staff id, the display name and the list of gun ids in one packet; the list goes to
     * setGunList as given, whether it is null or empty.
     */
    public WebTask<Response> updateStaffGunList(long staffId, String staffShowName, List<Long> gunList) {
        OilRelateTypeRequest request = new OilRelateTypeRequest();
        request.setStaffId(staffId);
        request.setStaffShowName(staffShowName);
        request.setGunList(gunList);
        return request("api/store_app/v3/fuelmanage/updateStaffGunList", request, null, Response.class);
    }

    /**
     * Sets the same staff status field that fuelStaffList filters on, here paired with a staff id
     * to change that member's status.
     */
    public WebTask<Response> staffOnlineChange(long staffId, int status) {
        OilRelateTypeRequest request = new OilRelateTypeRequest();
        request.setStaffId(staffId);
        request.setStaffStatus(status);
        return request("api/store_app/v3/fuelmanage/staffOnlineChange", request, null, Response.class);
    }

    /**
     * Fetches one package by id, with the same packet type that updatePackage and deletePackage
     * use.
     */
    public WebTask<OilPackageResponse> packageInfo(long packageId) {
        OilPackageRelateRequest oilPackageRelateRequest = new OilPackageRelateRequest();
        oilPackageRelateRequest.setPackageId(packageId);
        return request("api/store_app/v3/fuelmanage/packageInfo", oilPackageRelateRequest, null, OilPackageResponse.class);
    }

    public WebTask<Response> deletePackage(long packageId) {
        OilPackageRelateRequest oilPackageRelateRequest = new OilPackageRelateRequest();
        oilPackageRelateRequest.setPackageId(packageId);
        return request("api/store_app/v3/fuelmanage/deletePackage", oilPackageRelateRequest, null, Response.class);
    }

    /**
     * Returns OilPackageResponse rather than a plain Response, so the caller receives the package
     * as the server saved it.
     */
    public WebTask<OilPackageResponse> updatePackage(long packageId, String oilPackageName, long oilPackagePrice) {
        OilPackageRelateRequest oilPackageRelateRequest = new OilPackageRelateRequest();
        // A packageId of -1 leaves the id unset; 0 and every other value are sent.
        if (packageId != -1) {
            oilPackageRelateRequest.setPackageId(packageId);
        }
        oilPackageRelateRequest.setPackageName(oilPackageName);
        oilPackageRelateRequest.setPackagePrice(oilPackagePrice);
        return request("api/store_app/v3/fuelmanage/updatePackage", oilPackageRelateRequest, null, OilPackageResponse.class);

    }

    public WebTask<OilPackageListResponse> packageList() {
        return request("api/store_app/v3/fuelmanage/packageList", null, null, OilPackageListResponse.class);
    }

    /**
     * Fetches one fuel price entry by oil type id, with the same EditOrAddOilRequest that the
     * update and delete calls use.
     */
    public WebTask<OilPriceInfoResponse> fuelPriceInfo(long oilTypeId) {
        EditOrAddOilRequest oilRequest = new EditOrAddOilRequest();
        oilRequest.setOilTypeId(oilTypeId);
        return request("api/store_app/v3/fuelmanage/fuelPriceInfo", oilRequest, null, OilPriceInfoResponse.class);
    }

    public WebTask<Response> deleteFuelPrice(long oilTypeId) {
        EditOrAddOilRequest oilRequest = new EditOrAddOilRequest();
        oilRequest.setOilTypeId(oilTypeId);
        return request("api/store_app/v3/fuelmanage/deleteFuelPrice", oilRequest, null, Response.class);
    }

    public WebTask<OilPriceListResponse> fuelPriceList() {
        return request("api/store_app/v3/fuelmanage/fuelPriceList", null, null, OilPriceListResponse.class);
    }

    /**
     * The prices and gift points are boxed Longs and go to their setters as given, so a null
     * reaches the packet unchanged.
     */
    public WebTask<Response> updateFuelPrice(long oilTypeId, FuelType fuelType, Long oilMarketPrice, Long oilSitePrice, Long oilMinPrice, Long giftPoint, Integer platformDiscount) {
        EditOrAddOilRequest oilRequest = new EditOrAddOilRequest();
        // An oilTypeId of -1 leaves the id unset; any other value, 0 included, is sent.
        if (oilTypeId != -1) {
            oilRequest.setOilTypeId(oilTypeId);
        }
        oilRequest.setFuelType(fuelType);
        oilRequest.setOilMarketPrice(oilMarketPrice);
        oilRequest.setOilSitePrice(oilSitePrice);
        oilRequest.setOilMinPrice(oilMinPrice);
        oilRequest.setGiftPoint(giftPoint);
        // The discount is set only when it is non-null and from 1 to 100: 85 is sent, while null,
        // 0, -5 or 120 leave the field unset.
        if (platformDiscount != null && platformDiscount > 0 && platformDiscount <= 100) {
            oilRequest.setPlatformDiscount(platformDiscount);
        }
        return request("api/store_app/v3/fuelmanage/updateFuelPrice", oilRequest, null, Response.class);
    }
}

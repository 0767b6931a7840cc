/*
 * Holds a merchant application record: bank account, main business info, payment scene, sales
 * info, admin contact data and a reject reason. Like GetWxRulesV3Res, it serializes itself with
 * Gson through toJsonString. It is rebuilt by parseJsonString, which the static method forwards to
 * the Companion instance. All six fields start null and are filled only by the plain setters or by
 * Gson during parsing.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetWxStoreApplymentRes extends Response {
    /**
     * Created once when the class loads; because the field is static, Gson leaves it out of both
     * output and input.
     */
    public static final GetWxStoreApplymentRes.Companion Companion = new GetWxStoreApplymentRes.Companion(null);
    private BusinessBankAccountInfo bankAccountInfoDto;
    private BusinessMainInfoDto mainInfoDto;
    private BusinessPaymentSceneDto paymentSceneDto;
    private String rejectReason;
    private BusinessSalesInfoDto salesInfoDto;
    private BusinessWxAdminDto wxAdminDto;

    public GetWxStoreApplymentRes() {
        super(null, null, 3, null);
    }

    public static final GetWxStoreApplymentRes parseJsonString(String json) {
        return Companion.parseJsonString(json);
    }

    public final BusinessBankAccountInfo getBankAccountInfoDto() {
        return this.bankAccountInfoDto;
    }

    public final BusinessMainInfoDto getMainInfoDto() {
        return this.mainInfoDto;
    }

    public final BusinessPaymentSceneDto getPaymentSceneDto() {
        return this.paymentSceneDto;
    }

    public final String getRejectReason() {
        return this.rejectReason;
    }

    public final BusinessSalesInfoDto getSalesInfoDto() {
        return this.salesInfoDto;
    }

    public final BusinessWxAdminDto getWxAdminDto() {
        return this.wxAdminDto;
    }

    public final void setBankAccountInfoDto(BusinessBankAccountInfo bankAccountInfoDto) {
        this.bankAccountInfoDto = bankAccountInfoDto;
    }

    public final void setMainInfoDto(BusinessMainInfoDto mainInfoDto) {
        this.mainInfoDto = mainInfoDto;
    }

    public final void setPaymentSceneDto(BusinessPaymentSceneDto paymentSceneDto) {
        this.paymentSceneDto = paymentSceneDto;
    }

    public final void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public final void setSalesInfoDto(BusinessSalesInfoDto salesInfoDto) {
        this.salesInfoDto = salesInfoDto;
    }

    public final void setWxAdminDto(BusinessWxAdminDto wxAdminDto) {
        this.wxAdminDto = wxAdminDto;
    }

    public final String toJsonString() {
        // Builds a new Gson with default settings on each call, so fields set to null are left out
        // of the JSON entirely.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this)");
        return json;
    }

    @Override
    public String toString() {
        // Only rejectReason is quoted, so a null reason prints as 'null' inside quotes; the DTO
        // fields print through their own toString.
        return "GetWxStoreApplymentRes{bankAccountInfoDto=" + this.bankAccountInfoDto + ", mainInfoDto=" + this.mainInfoDto + ", paymentSceneDto=" + this.paymentSceneDto + ", rejectReason='" + this.rejectReason + "', salesInfoDto=" + this.salesInfoDto + ", wxAdminDto=" + this.wxAdminDto + '}';
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GetWxStoreApplymentRes parseJsonString(String json) {
            // JSON keys that are missing leave the matching fields null rather than causing a
            // failure, so a partial record still parses.
            Object parsed = new Gson().fromJson(json, GetWxStoreApplymentRes.class);
            // Throws if Gson yields null, as it does for null input, so callers get an exception
            // rather than a null result.
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(json, GetW\u2026ApplymentRes::class.java)");
            return (GetWxStoreApplymentRes)parsed;
        }

    }
}

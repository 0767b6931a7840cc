/*
 * Describes one branch bank: its name, region code, city, branch code and province, all as
 * strings. Every field starts null. The final getters and setters pass values through with no
 * checks, so a null stored by a caller comes back as null.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public final class BranchBankInfoResponse extends Response {

    private String bankBranchName;
    private String bankRegionCode;
    private String branchBankCity;
    private String branchBankCode;
    private String branchBankProvince;

    /**
     * Sets no defaults of its own; all five strings stay null until their setters run.
     */
    public BranchBankInfoResponse() {
        super(null, null, 3, null);
    }

    public final String getBankBranchName() {
        return this.bankBranchName;
    }

    public final String getBankRegionCode() {
        return this.bankRegionCode;
    }

    public final String getBranchBankCity() {
        return this.branchBankCity;
    }

    public final String getBranchBankCode() {
        return this.branchBankCode;
    }

    public final String getBranchBankProvince() {
        return this.branchBankProvince;
    }

    public final void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public final void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public final void setBranchBankCity(String branchBankCity) {
        this.branchBankCity = branchBankCity;
    }

    public final void setBranchBankCode(String branchBankCode) {
        this.branchBankCode = branchBankCode;
    }

    public final void setBranchBankProvince(String branchBankProvince) {
        this.branchBankProvince = branchBankProvince;
    }
}

package com.cytaza.server.packet.store.request.oilservice;

import com.cytaza.server.packet.store.request.common.Request;

/**
 * Fields left null are not sent, so packageInfo and deletePackage send the id alone, and
 * updatePackage without an id adds a package.
 */
public class OilPackageRelateRequest extends Request {
    private Long packageId;
    private String packageName;
    private Long packagePrice;

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Long getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(Long packagePrice) {
        this.packagePrice = packagePrice;
    }
}

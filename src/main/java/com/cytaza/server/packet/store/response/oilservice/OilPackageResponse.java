/*
 * One package offer with an id, a name and a price. The price is held twice: as a Long and as a
 * separate display string. Because it extends Response, it can also serve as a reply on its own.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

public class OilPackageResponse extends Response {

    private Long packageId;
    private String packageName;
    /**
     * The numeric price and packagePriceShow are stored independently. Setting one does not update
     * the other.
     */
    private Long packagePrice;
    private String packagePriceShow;

    public Long getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getPackagePrice() {
        return packagePrice;
    }

    public String getPackagePriceShow() {
        return packagePriceShow;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(Long packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackagePriceShow(String packagePriceShow) {
        this.packagePriceShow = packagePriceShow;
    }
}

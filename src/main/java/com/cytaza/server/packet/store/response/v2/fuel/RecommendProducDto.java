/*
 * Serializable bean for a recommended product: id, name, model, main picture, price,
 * discountPrice, points, a virtual flag and a sales count. Each value is a plain getter/setter
 * pair with no default and no logic linking price to discountPrice or points.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import java.io.Serializable;

public class RecommendProducDto implements Serializable {


    /**
     * Long with the same name as FuelGun's field; the two classes are not linked by any shared
     * code.
     */
    private Long addPoint;

    /**
     * Independent of price; nothing here checks that it is lower or computes it.
     */
    private Long discountPrice;

    private String productMainPic;
    private String productModel;

    private String productName;

    private Long price;
    /**
     * Boxed Integer flag, so unset stays null rather than 0.
     */
    private Integer isVirtual;

    /**
     * Long id with no default; this class never matches it against RecommendGroupDto's productIds
     * string.
     */
    private Long productId;

    /**
     * Integer count, null until setHistorySales runs.
     */
    private Integer historySales;//销量

    public Long getAddPoint() {
        return addPoint;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Integer getHistorySales() {
        return historySales;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public void setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setHistorySales(Integer historySales) {
        this.historySales = historySales;
    }

    public void setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}

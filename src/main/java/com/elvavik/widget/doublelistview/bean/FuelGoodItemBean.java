/*
 * Holds one product's data for GoodAdapter: identity, name, image, prices, sales and review
 * counts, bonus points and the quantity the user picked. The boxed Long and Integer fields can be
 * null, while the int fields default to 0. GoodViewHolder writes addto_count as the user changes
 * the quantity, and GoodAdapter reads the other fields for display.
 */
package com.elvavik.widget.doublelistview.bean;

public class FuelGoodItemBean  {


    /**
     * 是否正在显示 Number
     */
    private Integer onShow;
    /**
     * 定金购价格 Number
     */
    private Long jigen;
    /**
     * 已售-虚拟销量 Number
     */
    private int yishou_count;
    /**
     * 实际已售 Number
     */
    private int buy_num;
    /**
     * 运费 Number
     */
    private Long freight;
    /**
     * 商品模型编码 String
     */
    private String productModel;
    /**
     * 商品id Number
     */
    private Long productId;
    /**
     * 商品图标 String
     */
    private String productMainPic;
    /**
     * 好评数量 Number
     */
    private Long goodReviewNum;

    /** 是否虚拟物品 Number */
    private Integer isVirtual;

    /**
     * 赠送积分 Number
     */
    private Long addPoint;

    /**
     * 商品总评数量 Number
     */
    private Long allReviewNum;

    /**
     * 原产价,划掉的价格 Number
     */
    private Long price;

    /**
     * 商品名称 String
     */
    private String productName;

    /**
     * good_type大分类
     */
    private int goodType;

    /**
     * 折扣价
     */
    private Long discountPrice;

    /**
     * 商品数量
     */
    private int addto_count;


    /**
     * May be null. GoodAdapter shows the bonus text only when this is non-null and greater than 0.
     */
    public Long getAddPoint() {
        return addPoint;
    }

    /**
     * The quantity edited by the add and delete buttons. 0 means nothing is chosen, and the
     * quantity controls then start hidden.
     */
    public int getAddto_count() {
        return addto_count;
    }

    public Long getAllReviewNum() {
        return allReviewNum;
    }

    /**
     * When greater than 0, GoodAdapter shows this number in red inside the sales text. Otherwise
     * the sales text is made invisible.
     */
    public int getBuy_num() {
        return buy_num;
    }

    /**
     * The current price, shown split into integer and decimal views. A null value makes the row's
     * bind fail, and the row is hidden.
     */
    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Long getFreight() {
        return freight;
    }

    public Long getGoodReviewNum() {
        return goodReviewNum;
    }

    public int getGoodType() {
        return goodType;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getJigen() {
        return jigen;
    }

    public Integer getOnShow() {
        return onShow;
    }

    /**
     * The original price, shown struck through. A null value fails when it is unboxed in
     * onBindViewHolder, and the row is hidden.
     */
    public Long getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    /**
     * Given as the URL to either the custom ImageLoader or the core image loader.
     */
    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public int getYishou_count() {
        return yishou_count;
    }

    public void setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
    }

    /**
     * GoodViewHolder calls this on every add click and on delete clicks while the controls are
     * open. Through that path the value stays at 0 or above.
     */
    public void setAddto_count(int addto_count) {
        this.addto_count = addto_count;
    }

    public void setAllReviewNum(Long allReviewNum) {
        this.allReviewNum = allReviewNum;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFreight(Long freight) {
        this.freight = freight;
    }

    public void setGoodReviewNum(Long goodReviewNum) {
        this.goodReviewNum = goodReviewNum;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public void setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setJigen(Long jigen) {
        this.jigen = jigen;
    }

    public void setOnShow(Integer onShow) {
        this.onShow = onShow;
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

    public void setYishou_count(int yishou_count) {
        this.yishou_count = yishou_count;
    }
}

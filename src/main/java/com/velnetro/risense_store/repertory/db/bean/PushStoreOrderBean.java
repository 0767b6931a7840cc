/*
 * Entity mapped to the PushStoreOrderBean table that holds one pushed order notice: order,
 * reverse-settlement and cash-out ids, amounts, receipt number, phone number and read state.
 * Besides getters and setters, it has three helpers that turn stored values into short strings for
 * speech. One gives the phone number's last four characters, and two convert amounts from
 * hundredths into a figure with two decimals. orderAmount, amount and phoneNum have no getter or
 * setter in this class and are read only by these helpers.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

import java.text.DecimalFormat;

@Table(name = "PushStoreOrderBean")
public class PushStoreOrderBean extends BaseEntity {

    //反结算订单id
    private long backOrderId;
    /* cashOutId         提现id |车企大后台 */
    private long cashOutId;
    /* describe          消息详情  */
    private String describe;
    /* isRead            是否已读 1已读/2未读 */
    private int isRead;
    /* orderId           订单id */
    private long orderId;
    /* orderAmount        订单金额  */
    private Long orderAmount;
    /* 小票编号 */
    private String orderShowNum;
    /*type             推送类型 PUSH_ORDER/PUSH_SYSTEM*/
    private String type;
    /* noticeId          推送id */
    private String noticeId;
    /** phoneNum             手机号  */
    private String phoneNum;
    /** productId         商品id   */
    private long productId;
    private String pushTime;//推送时间
    /**
     * The store id is a String here, unlike the long used in PushCarErrBean and
     * PushStoreSystemBean.
     */
    private String storeId ;//门店ID
    private String title;//推送标题
    private long userId ;//用户ID
    /**
     * This is a boxed Long, so null means no amount. The value is in hundredths, because
     * getFormattedMoneyForNoUserPayBroadcast divides it by 100.
     */
    private Long amount;//用户支付时-实收金额


    public long getBackOrderId() {
        return backOrderId;
    }

    public long getCashOutId() {
        return cashOutId;
    }

    public String getDescribe() {
        return describe;
    }


    public int getIsRead() {
        return isRead;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getProductId() {
        return productId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setBackOrderId(long backOrderId) {
        this.backOrderId = backOrderId;
    }

    public void setCashOutId(long cashOutId) {
        this.cashOutId = cashOutId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFormattedPhoneNumberForSpeak(){
        // A null phone number, or one shorter than four characters, gives an empty string, which
        // also keeps the substring call below from throwing.
        if(phoneNum == null || phoneNum.length() < 4) {
            return "";
        }
        // Keeps only the last four characters, so "0123456789" becomes "6789".
        return phoneNum.substring(phoneNum.length()-4);
    };

    public String getFormattedMoneyForSpeak(){
        // A null order amount gives an empty string, not "0.00".
        if (orderAmount == null){
            return "";
        }else {
            // The stored amount is treated as hundredths, so 1234 becomes 12.34.
            double v = (double) orderAmount / 100.0;
            // The pattern always prints two decimals and at least one integer digit, so 5 gives
            // "0.05" and 1200 gives "12.00". Rounding is half-even, and the decimal separator
            // follows the default locale.
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(v);//返回的是String类型的
            return s;
        }
    }

    /**
     * Uses the same conversion as getFormattedMoneyForSpeak, but reads amount (the received
     * amount) instead of orderAmount.
     */
    public String getFormattedMoneyForNoUserPayBroadcast(){
        if (amount == null){
            return "";
        }else {
            // For example, an amount of 990 becomes 9.9 and is printed as "9.90".
            double v = (double) amount / 100.0;
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String s = df.format(v);//返回的是String类型的
            return s;
        }
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public void setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
    }

}

/*
 * Invoice kinds, each with a numeric value from 1 to 3 and a Chinese label.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 发票类型
 *
 */
public enum AppInvoiceType {

    PERSONAL(1, "个人发票"),
    COMPANY(2, "公司发票"),
    VAT_INVOICE(3, "公司增值税发票");

    public Integer val;
    public String desc;

    AppInvoiceType(Integer val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    /**
     * Scans the constants in declaration order and returns null for an unknown or null value; for
     * example, fromVal(2) gives COMPANY.
     */
    public static AppInvoiceType fromVal(Integer val) {
        for (AppInvoiceType value : values()) {
            if (value.val.equals(val)) {
                return value;
            }
        }
        return null;
    }
}

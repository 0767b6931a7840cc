/*
 * Fuel grades, petrol 89 to 98 followed by diesel grades, each with a value from 1 to 10 in
 * declaration order and a Chinese label.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 油品类型
 *
 */
public enum FuelType {

    PETROL89(1, "89号汽油"),
    PETROL92(2, "92号汽油"),
    PETROL95(3, "95号汽油"),
    PETROL98(4, "98号汽油"),
    DIESEL5(5, "5号柴油"),
    DIESEL0(6, "0号柴油"),
    DIESEL_10(7, "-10号柴油"),
    DIESEL_20(8, "-20号柴油"),
    DIESEL_35(9, "-35号柴油"),
    DIESEL_50(10, "-50号柴油");

    public int val;
    public String desc;

    FuelType(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    private String getFuelTypeDesc() {
        return this.desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the grade's numeric value, which is always one more than its ordinal; for example,
     * DIESEL0 gives 6.
     */
    public int val() {
        return val;
    }
}

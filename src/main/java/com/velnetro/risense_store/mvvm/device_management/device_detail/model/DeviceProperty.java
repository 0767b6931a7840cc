/*
 * Holds one label/value row of device details, with an optional value color and an optional click
 * listener. It is immutable after construction. Equality and hashing cover all four fields with
 * null-tolerant comparison.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.model;

import java.util.Objects;

public final class DeviceProperty {

    private String propertyName;
    private String propertyValue;
    /**
     * A null value means no color is set for the row. Otherwise it holds a packed color int, as
     * produced by Color.parseColor in GeneralDeviceDetailModel.
     */
    private Integer propertyValueColor;
    /**
     * A null listener means the row has no click callback, which is the case for every row
     * GeneralDeviceDetailModel builds.
     */
    private DevicePropertyClickListener propertyClickListener;

    public DeviceProperty(String propertyName, String propertyValue, Integer propertyValueColor, DevicePropertyClickListener propertyClickListener) {
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
        this.propertyValueColor = propertyValueColor;
        this.propertyClickListener = propertyClickListener;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public Integer getPropertyValueColor() {
        return propertyValueColor;
    }

    public DevicePropertyClickListener getPropertyClickListener() {
        return propertyClickListener;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeviceProperty)) return false;
        DeviceProperty other = (DeviceProperty) obj;
        // Objects.equals treats two nulls as equal, so rows with the same name and value and no
        // color or listener compare equal.
        return Objects.equals(propertyName, other.propertyName)
                && Objects.equals(propertyValue, other.propertyValue)
                && Objects.equals(propertyValueColor, other.propertyValueColor)
                && Objects.equals(propertyClickListener, other.propertyClickListener);
    }

    @Override
    public int hashCode() {
        // A null name starts the hash at 0. Each later field is multiplied in with 31, so a row
        // whose four fields are all null hashes to 0.
        int result = propertyName != null ? propertyName.hashCode() : 0;
        result = 31 * result + (propertyValue != null ? propertyValue.hashCode() : 0);
        result = 31 * result + (propertyValueColor != null ? propertyValueColor.hashCode() : 0);
        result = 31 * result + (propertyClickListener != null ? propertyClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceProperty(propertyName=" + propertyName + ", propertyValue=" + propertyValue + ", propertyValueColor=" + propertyValueColor + ", propertyClickListener=" + propertyClickListener + ')';
    }
}

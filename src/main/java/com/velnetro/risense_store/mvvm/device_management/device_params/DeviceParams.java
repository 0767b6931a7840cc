/*
 * Holds one device parameter as a mutable record: its id, type and title, the current and default
 * values in both string and integer form, an integer min/max range, a visibility dependency id, a
 * submit key and a list of selectable string pairs. Only the two current-value fields have
 * setters; every other field is fixed once a constructor runs. The mask constructor fills in
 * defaults for any argument whose bit is set, and the no-argument constructor uses it with every
 * bit set. equals, hashCode and toString all cover the same twelve fields in constructor order, so
 * changing a current value also changes the hash.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备参数单项
 */

public final class DeviceParams {
    private Integer id;
    private Integer type;
    private String title;
    private String valueCurrentString;
    private Integer valueCurrent;
    private String valueDefaultString;
    private Integer valueDefault;
    private Integer valueMin;
    private Integer valueMax;
    /**
     * Kept as a primitive int, unlike the other numbers, so it is never null; the mask
     * constructor's default for it is -1.
     */
    private int visibleDependOnId;
    private String submitKey;
    private List<Pair<String, String>> valueSelectable;

    public DeviceParams(Integer id, Integer type, String title, String valueCurrentString, Integer valueCurrent, String valueDefaultString, Integer valueDefault, Integer valueMin, Integer valueMax, int visibleDependOnId, String submitKey, List<Pair<String, String>> valueSelectable) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.valueCurrentString = valueCurrentString;
        this.valueCurrent = valueCurrent;
        this.valueDefaultString = valueDefaultString;
        this.valueDefault = valueDefault;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.visibleDependOnId = visibleDependOnId;
        this.submitKey = submitKey;
        this.valueSelectable = valueSelectable;
    }

    // mask 中置位的参数改用默认值
    public DeviceParams(Integer id, Integer type, String title, String valueCurrentString, Integer valueCurrent, String valueDefaultString, Integer valueDefault, Integer valueMin, Integer valueMax, int visibleDependOnId, String submitKey, List valueSelectable, int mask, DefaultConstructorMarker marker) {
        // Bit n (value 1 << n) replaces the n-th argument, counting from zero in parameter order.
        // For example, mask 6 (2 | 4) sets type to 1 and title to "" and keeps the rest. The
        // defaults are 0 for numbers, 1 for type, "" for strings, -1 for visibleDependOnId and
        // null for submitKey and valueSelectable. The marker argument is not read.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id,
                (mask & 2) != 0 ? Integer.valueOf(1) : type,
                (mask & 4) != 0 ? "" : title,
                (mask & 8) != 0 ? "" : valueCurrentString,
                (mask & 16) != 0 ? Integer.valueOf(0) : valueCurrent,
                (mask & 32) != 0 ? "" : valueDefaultString,
                (mask & 64) != 0 ? Integer.valueOf(0) : valueDefault,
                (mask & 128) != 0 ? Integer.valueOf(0) : valueMin,
                (mask & 256) != 0 ? Integer.valueOf(0) : valueMax,
                (mask & 512) != 0 ? -1 : visibleDependOnId,
                (mask & 1024) != 0 ? null : submitKey,
                (mask & 2048) != 0 ? null : valueSelectable);
    }

    public DeviceParams() {
        // 4095 is 2^12 - 1, so all twelve bits are set and every null or 0 passed here is
        // replaced. The result is id 0, type 1, empty strings, zero numbers, visibleDependOnId -1,
        // and a null submit key and list.
        this(null, null, null, null, null, null, null, null, null, 0, null, null, 4095, null);
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValueCurrentString() {
        return this.valueCurrentString;
    }

    /**
     * Changes only the string form; valueCurrent is not updated to match.
     */
    public final void setValueCurrentString(String valueCurrentString) {
        this.valueCurrentString = valueCurrentString;
    }

    public final Integer getValueCurrent() {
        return this.valueCurrent;
    }

    /**
     * Changes only the integer form; valueCurrentString is not updated to match.
     */
    public final void setValueCurrent(Integer valueCurrent) {
        this.valueCurrent = valueCurrent;
    }

    public final String getValueDefaultString() {
        return this.valueDefaultString;
    }

    public final Integer getValueDefault() {
        return this.valueDefault;
    }

    public final Integer getValueMin() {
        return this.valueMin;
    }

    public final Integer getValueMax() {
        return this.valueMax;
    }

    public final int getVisibleDependOnId() {
        return this.visibleDependOnId;
    }

    public final String getSubmitKey() {
        return this.submitKey;
    }

    /**
     * Returns the stored list reference itself, so changes made through it reach this object.
     */
    public final List<Pair<String, String>> getValueSelectable() {
        return this.valueSelectable;
    }

    @Override
    public String toString() {
        return "DeviceParams(id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", valueCurrentString=" + this.valueCurrentString + ", valueCurrent=" + this.valueCurrent + ", valueDefaultString=" + this.valueDefaultString + ", valueDefault=" + this.valueDefault + ", valueMin=" + this.valueMin + ", valueMax=" + this.valueMax + ", visibleDependOnId=" + this.visibleDependOnId + ", submitKey=" + this.submitKey + ", valueSelectable=" + this.valueSelectable + ")";
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields in constructor order, with 0 for
        // null. For example, id 0 and type 1 give (0 * 31 + 1) * 31 = 31 before title is added.
        Integer number = this.id;
        int partial = (number != null ? number.hashCode() : 0) * 31;
        number = this.type;
        int next = (partial + (number != null ? number.hashCode() : 0)) * 31;
        String text = this.title;
        partial = (next + (text != null ? text.hashCode() : 0)) * 31;
        text = this.valueCurrentString;
        next = (partial + (text != null ? text.hashCode() : 0)) * 31;
        number = this.valueCurrent;
        partial = (next + (number != null ? number.hashCode() : 0)) * 31;
        text = this.valueDefaultString;
        next = (partial + (text != null ? text.hashCode() : 0)) * 31;
        number = this.valueDefault;
        partial = (next + (number != null ? number.hashCode() : 0)) * 31;
        number = this.valueMin;
        next = (partial + (number != null ? number.hashCode() : 0)) * 31;
        number = this.valueMax;
        // Folds in valueMax and then adds visibleDependOnId directly, because that field is a
        // primitive and needs no null check.
        partial = ((next + (number != null ? number.hashCode() : 0)) * 31 + this.visibleDependOnId) * 31;
        text = this.submitKey;
        next = (partial + (text != null ? text.hashCode() : 0)) * 31;
        List<Pair<String, String>> selectable = this.valueSelectable;
        return next + (selectable != null ? selectable.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // If both references are the same object, the method returns true without comparing any
        // fields.
        if (this != other) {
            if (other instanceof DeviceParams) {
                DeviceParams params = (DeviceParams)other;
                // Intrinsics.areEqual is a null-aware equals: two nulls match, and a single null
                // does not. The order of the comparisons follows the field order.
                if (Intrinsics.areEqual(this.id, params.id) && Intrinsics.areEqual(this.type, params.type) && Intrinsics.areEqual(this.title, params.title) && Intrinsics.areEqual(this.valueCurrentString, params.valueCurrentString) && Intrinsics.areEqual(this.valueCurrent, params.valueCurrent) && Intrinsics.areEqual(this.valueDefaultString, params.valueDefaultString) && Intrinsics.areEqual(this.valueDefault, params.valueDefault) && Intrinsics.areEqual(this.valueMin, params.valueMin) && Intrinsics.areEqual(this.valueMax, params.valueMax) && this.visibleDependOnId == params.visibleDependOnId && Intrinsics.areEqual(this.submitKey, params.submitKey) && Intrinsics.areEqual(this.valueSelectable, params.valueSelectable)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

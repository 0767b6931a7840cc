/*
 * Serializable selection state: a position index, a boolean flag and a type string, each with a
 * default and plain accessors.
 */
package com.velnetro.risense_store.common.bean;

import java.io.Serializable;

public class PayAuthSelectBean implements Serializable {

    private int selectedPos = 1;//默认选中第2个
    private boolean isStoreType = true;
    private String storeType = "SELF_EMPLOYED";

    public int getSelectedPos() {
        return selectedPos;
    }

    public String getStoreType() {
        return storeType;
    }

    public boolean isStoreType() {
        return isStoreType;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /**
     * Boolean overload of setStoreType; it writes the flag read by isStoreType, not the storeType
     * string.
     */
    public void setStoreType(boolean storeType) {
        isStoreType = storeType;
    }
}

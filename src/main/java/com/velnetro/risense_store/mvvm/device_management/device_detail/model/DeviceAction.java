/*
 * Describes one tappable action on the device detail screen: an icon resource, a title, the device
 * DTO it acts on, and the listener run on click. It is immutable after construction. Equality and
 * hashing combine all four fields, so two actions match only when their listeners also compare
 * equal.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.model;

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;

import java.util.Objects;

public final class DeviceAction {

    /**
     * This is an Android drawable/mipmap resource id, for example R.mipmap.device_action_qrcode.
     */
    private int actionResId;
    private String actionTitle;
    /**
     * The listener reads the target device through this field rather than capturing it, as
     * FaultDetailListener does.
     */
    private IotDeviceDetailDto actionDeviceDto;
    private DeviceActionListener actionClickListener;

    public DeviceAction(int actionResId, String actionTitle, IotDeviceDetailDto actionDeviceDto, DeviceActionListener actionClickListener) {
        this.actionResId = actionResId;
        this.actionTitle = actionTitle;
        this.actionDeviceDto = actionDeviceDto;
        this.actionClickListener = actionClickListener;
    }

    public int getActionResId() {
        return actionResId;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public IotDeviceDetailDto getActionDeviceDto() {
        return actionDeviceDto;
    }

    public DeviceActionListener getActionClickListener() {
        return actionClickListener;
    }

    @Override
    public String toString() {
        // The listener and DTO are printed with their own toString.
        return "DeviceAction(actionResId=" + actionResId + ", actionTitle=" + actionTitle + ", actionDeviceDto=" + actionDeviceDto + ", actionClickListener=" + actionClickListener + ')';
    }

    @Override
    public int hashCode() {
        // The hash starts from the resource id and folds in each field with multiplier 31, with
        // null counting as 0. For example, id 5 with all other fields null gives 5*31*31*31 =
        // 148955.
        int result = actionResId;
        result = 31 * result + (actionTitle != null ? actionTitle.hashCode() : 0);
        result = 31 * result + (actionDeviceDto != null ? actionDeviceDto.hashCode() : 0);
        result = 31 * result + (actionClickListener != null ? actionClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceAction)) return false;
        DeviceAction other = (DeviceAction) o;

        if (actionResId != other.actionResId) return false;
        if (!Objects.equals(actionTitle, other.actionTitle)) return false;
        if (!Objects.equals(actionDeviceDto, other.actionDeviceDto)) return false;
        // Listener comparison uses the listener's own equals, so separately created listeners
        // generally make otherwise identical actions unequal.
        if (!Objects.equals(actionClickListener, other.actionClickListener)) return false;

        return true;
    }

}

/*
 * Supplies everything the device detail screen shows: type name, fault and offline flags, id text,
 * status texts, property rows and action buttons. Implementations are chosen per machine type by
 * DeviceDetailModelFactory.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.model;

import java.util.List;

public interface DeviceDetailModel {

    public String getMachineTypeName();

    public boolean isDeviceFault();

    public List<DeviceProperty> getProperties();

    public boolean isDeviceOffline2();

    public String getMachineIdText();

    public List<DeviceAction> getActions();

    public String getOnlineStatusDesc();

    public String getFaultStatusText();
}

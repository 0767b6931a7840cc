/*
 * Presents one device DTO as the general detail model: header texts, a fixed list of seven
 * labelled property rows, and two actions (QR code and fault details). Every getter reads the
 * wrapped DTO on each call, so results follow any later change to that DTO. Null DTO fields become
 * empty strings rather than nulls.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import android.app.Activity;
import android.graphics.Color;

import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceActionListener;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceDetailModel;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceProperty;
import com.velnetro.risense_store.mvvm.device_management.qrcode.DeviceQrCodeActivity;

import java.util.ArrayList;
import java.util.List;

public final class GeneralDeviceDetailModel implements DeviceDetailModel {

        /**
         * The DTO is set once in the constructor and shared with every DeviceAction built by
         * getActions.
         */
        private IotDeviceDetailDto device;

        public GeneralDeviceDetailModel(IotDeviceDetailDto dto) {
            device = dto;
        }

        @Override
        public String getMachineTypeName() {
            String machineTypeName = device.getMachineTypeName();
            // The fallback label applies only when the DTO has no type name, unlike the property
            // row below, which shows an empty string instead.
            return machineTypeName == null ? "其他设备" : machineTypeName;
        }

        @Override
        public boolean isDeviceFault() {
            return device.isDeviceFault();
        }

        @Override
        public List<DeviceProperty> getProperties() {

            // A new list is built on each call, so callers may modify it without affecting this
            // model.
            final ArrayList<DeviceProperty> list = new ArrayList<>();

            Integer machineId = device.getMachineId();
            String name = device.getName();
            String storeName = device.getStoreName();
            String machineTypeName = device.getMachineTypeName();
            String address = device.getAddress();
            IotOnlineStatus onlineStatus = device.getOnlineStatus();
            // The status description is empty when either the status or its desc is null, matching
            // getOnlineStatusDesc.
            String onlineStatusDesc = onlineStatus != null && onlineStatus.desc != null ? onlineStatus.desc : "";

            // The rows are added in the order they are displayed. A null listener means no row
            // reacts to clicks, and the null color in the first five rows leaves their value color
            // unset.
            list.add(new DeviceProperty("主板编码", machineId != null ? String.valueOf(machineId.intValue()) : "", null, null));
            list.add(new DeviceProperty("设备名称", name != null ? name : "", null, null));
            list.add(new DeviceProperty("店铺名称", storeName != null ? storeName : "", null, null));
            list.add(new DeviceProperty("设备类型", machineTypeName != null ? machineTypeName : "", null, null));
            list.add(new DeviceProperty("设备地址", address != null ? address : "", null, null));
            // The offline color is the same one used for the fault row, and the online state gets
            // a second color.
            list.add(new DeviceProperty("在线状态", onlineStatusDesc, device.isDeviceOffline() ? Color.parseColor("#E33B3E") : Color.parseColor("#3EC23E"), null));
            // isDeviceFault is read twice, once for the text and once for the color, so both come
            // from the DTO's current state.
            list.add(new DeviceProperty("故障状态", device.isDeviceFault() ? "故障" : "正常", device.isDeviceFault() ? Color.parseColor("#E33B3E") : Color.parseColor("#333333"), null));

            return list;
        }

        @Override
        public boolean isDeviceOffline2() {
            // This delegates to the DTO's offline flag, the same flag that picks the online row's
            // color.
            return device.isDeviceOffline();
        }

        @Override
        public String getMachineIdText() {
            Integer machineId = device.getMachineId();
            // For example, machineId 1024 gives "1024", and a null id gives "".
            return machineId != null ? String.valueOf(machineId.intValue()) : "";
        }

        @Override
        public List<DeviceAction> getActions() {

            final ArrayList<DeviceAction> list = new ArrayList<>();

            // First argument is the action's icon resource id.
            list.add(new DeviceAction(R.mipmap.device_action_qrcode, "查看二维码", device, new DeviceActionListener() {
                @Override
                public void onActionClick(Activity context, DeviceAction action) {
                    // getDevice() is read when the action is clicked, not when it is built, so the
                    // click uses the DTO held at that moment.
                    DeviceQrCodeActivity.start(context, getDevice().getIotId(), getDevice().getName());
                }
            }));

            // A fresh FaultDetailListener is created per call, so listener equality differs
            // between two getActions results.
            list.add(new DeviceAction(R.mipmap.device_action_fault, "故障详情", device, new FaultDetailListener()));

            return list;
        }

        @Override
        public String getOnlineStatusDesc() {
            IotOnlineStatus onlineStatus = device.getOnlineStatus();
            // Both the status object and its desc can be null, and either case yields "".
            if (onlineStatus != null && onlineStatus.desc != null) {
                return onlineStatus.desc;
            }
            return "";
        }

        @Override
        public String getFaultStatusText() {
            // This goes through isDeviceFault, so the text always agrees with the fault row in
            // getProperties.
            return isDeviceFault() ? "故障" : "正常";
        }

        /**
         * The QR action's anonymous listener uses this getter to reach the wrapped DTO.
         */
        public final IotDeviceDetailDto getDevice() {
            return device;
        }
    }

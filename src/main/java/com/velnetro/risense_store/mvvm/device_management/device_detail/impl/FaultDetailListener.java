/*
 * Opens the fault screen for the device carried by the clicked action. It is shared as the "fault
 * details" listener by the general detail model.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import android.app.Activity;

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceActionListener;
import com.velnetro.risense_store.mvvm.device_management.device_fault.DeviceFaultActivity;

public final class FaultDetailListener implements DeviceActionListener {

        /**
         * The constructor is package-private, so only classes in this impl package create it.
         */
        FaultDetailListener() {

        }

        @Override
        public void onActionClick(Activity context, DeviceAction action) {
            IotDeviceDetailDto dto = action.getActionDeviceDto();
            Long iotId = dto != null ? dto.getIotId() : null;
            // A missing DTO or missing iotId falls back to 0L rather than passing null, and the
            // third argument is passed through as a fixed value.
            DeviceFaultActivity.Companion.start(context, iotId != null ? iotId : 0L, 33);
        }
    }

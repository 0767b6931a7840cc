/*
 * Click handler for the fault-details action: it takes the device's iotId from the action's dto
 * and starts DeviceFaultActivity with it.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import android.app.Activity;

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceActionListener;
import com.velnetro.risense_store.mvvm.device_management.device_fault.DeviceFaultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceFaultAction implements DeviceActionListener {
   DeviceFaultAction() {
   }

   @Override
   public void onActionClick(Activity context, DeviceAction action) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(action, "action");
      DeviceFaultActivity.Companion launcher = DeviceFaultActivity.Companion;
      IotDeviceDetailDto deviceDto = action.getActionDeviceDto();
      // Stays 0 when the action has no dto or the dto's iotId is null, so the launcher always gets
      // a primitive long.
      long iotIdValue = 0L;
      if (deviceDto != null) {
         Long iotId = deviceDto.getIotId();
         if (iotId != null) {
            iotIdValue = iotId;
         }
      }

      // The value 33 is passed unchanged, unlike the 34 used by the parameter action.
      launcher.start(context, iotIdValue, 33);
   }
}

/*
 * Adapts one IotDeviceDetailDto to the DeviceDetailModel interface, giving status text, a set of
 * clickable actions and a list of labelled property rows. Every getter reads the held dto each
 * time it is called, turning nulls into empty strings or fixed defaults rather than returning
 * null. getActions builds five DeviceAction entries, each carrying the dto and a listener that
 * starts another activity. The parameter and calibration listeners check the dto's offline flag
 * first and show a dismiss-only notice dialog instead. getProperties builds the rows in a fixed
 * order and colours the status rows from the dto's online, fault and insulation values.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import android.app.Activity;
import android.graphics.Color;

import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceActionListener;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceDetailModel;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceProperty;
import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParamsActivity;
import com.velnetro.risense_store.mvvm.device_management.filter_element.FilterDefendRecordActivity;
import com.velnetro.risense_store.mvvm.device_management.qrcode.DeviceQrCodeActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration.activity.WaterCalibrationActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single dto, assigned only in the constructor within this class, so every method here and
 * every listener created by getActions reads the same instance.
 */
public final class DeviceDetailInfo implements DeviceDetailModel {
   private IotDeviceDetailDto dto;

   public DeviceDetailInfo(IotDeviceDetailDto dto) {
      // Rejects a null dto up front, so the unguarded this.dto reads below can assume it is
      // present.
      Intrinsics.checkNotNullParameter(dto, "dto");
      this.dto = dto;
   }

   @Override
   public String getFaultStatusText() {
      // Uses the same fault flag and label pair as the fault row in getProperties, so both always
      // agree.
      return isDeviceFault() ? "故障" : "正常";
   }

   @Override
   public String getMachineIdText() {
      // Renders the integer id in decimal, e.g. 1024 gives "1024"; a missing id gives an empty
      // string.
      Integer machineId = this.dto.getMachineId();
      if (machineId != null) {
         String it = String.valueOf(machineId.intValue());
         if (it != null) {
            return it;
         }
      }

      return "";
   }

   @Override
   public String getMachineTypeName() {
      String machineTypeName = this.dto.getMachineTypeName();
      // Unlike the type row in getProperties, which shows an empty string, a null type name here
      // falls back to a fixed default name.
      return machineTypeName == null ? "净水机一代" : machineTypeName;
   }

   @Override
   public String getOnlineStatusDesc() {
      // Either a null status or a status whose desc is null yields an empty string.
      IotOnlineStatus onlineStatus = this.dto.getOnlineStatus();
      if (onlineStatus != null) {
         String it = onlineStatus.desc;
         if (it != null) {
            return it;
         }
      }

      return "";
   }

   @Override
   public List<DeviceAction> getActions() {
      // A new list is built on every call, with the five actions in the order they are added
      // below.
      ArrayList<DeviceAction> list = new ArrayList<>();
      list.add(new DeviceAction(R.mipmap.device_action_qrcode, "查看二维码", dto, new DeviceActionListener() {
         @Override
         public void onActionClick(Activity context, DeviceAction action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(action, "action");
            // Reads iotId and name through getDto() at click time, not from the action's own dto,
            // and passes them on as they are, nulls included.
            DeviceQrCodeActivity.start(context, DeviceDetailInfo.this.getDto().getIotId(), DeviceDetailInfo.this.getDto().getName());
         }
      }));
      // Fault details use the separate DeviceFaultAction class, which reads the id from the action
      // instead of the outer dto.
      list.add(new DeviceAction(R.mipmap.device_action_fault, "故障详情", dto, new DeviceFaultAction()));
      list.add(new DeviceAction(R.mipmap.device_action_filter, "滤芯维护", dto, new DeviceActionListener() {
         @Override
         public void onActionClick(Activity context, DeviceAction action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(action, "action");
            FilterDefendRecordActivity.Companion.start(context, DeviceDetailInfo.this.getDto().getIotId());
         }
      }));
      list.add(new DeviceAction(R.mipmap.device_action_params, "参数调整", dto, new DeviceActionListener() {
         @Override
         public void onActionClick(Activity context, DeviceAction action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(action, "action");
            // An offline device only gets a notice dialog instead of the parameters screen
            if (DeviceDetailInfo.this.getDto().isDeviceOffline()) {
               // Any exception raised while building or showing the dialog is caught and ignored,
               // so the click then has no visible result.
               try {
                  CustomDialog dialog = new CustomDialog(context);
                  dialog.setMessage("设备离线中");
                  dialog.setMessageColor(context.getResources().getColor(R.color.device_dialog_message));
                  dialog.setNegtive(context.getResources().getString(R.string.dialog_cancel));
                  dialog.setPositive(context.getResources().getString(R.string.dialog_confirm));
                  dialog.setSingle(true);
                  // The listener only dismisses the dialog, so neither button goes on to open the
                  // parameters screen.
                  dialog.setOnClickBottomListener(new ParamsOfflineDialogListener(dialog));
                  dialog.show();
               } catch (Exception e) {
               }
            } else {
               DeviceParamsActivity.Companion companion = DeviceParamsActivity.Companion;
               Long iotId = action.getActionDeviceDto().getIotId();
               // A null iotId is sent as 0L; the value 34 is passed unchanged to the launcher.
               companion.start(context, iotId != null ? iotId.longValue() : 0L, 34);
            }

         }
      }));
      list.add(new DeviceAction(R.mipmap.device_action_water, "水量校准", dto, new DeviceActionListener() {
         @Override
         public void onActionClick(Activity context, DeviceAction action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(action, "action");
            // An offline device only gets a notice dialog instead of the calibration screen
            if (DeviceDetailInfo.this.getDto().isDeviceOffline()) {
               try {
                  CustomDialog dialog = new CustomDialog(context);
                  dialog.setMessage("设备离线中");
                  dialog.setMessageColor(context.getResources().getColor(R.color.device_dialog_message));
                  dialog.setNegtive(context.getResources().getString(R.string.dialog_cancel));
                  dialog.setPositive(context.getResources().getString(R.string.dialog_confirm));
                  dialog.setSingle(true);
                  // As with the parameter action, both buttons only close the notice.
                  dialog.setOnClickBottomListener(new CalibrationOfflineDialogListener(dialog));
                  dialog.show();
               } catch (Exception e) {
               }
            } else {
               // The iotId is passed as a possibly null Long, with no 0 fallback, unlike the
               // parameter and fault actions.
               WaterCalibrationActivity.Companion.start(context, action.getActionDeviceDto().getIotId());
            }

         }
      }));
      return list;
   }

   /**
    * Public so the anonymous listeners above can reach the dto at click time.
    */
   public final IotDeviceDetailDto getDto() {
      return this.dto;
   }

   @Override
   public boolean isDeviceFault() {
      return this.dto.isDeviceFault();
   }

   @Override
   public boolean isDeviceOffline2() {
      return this.dto.isDeviceOffline();
   }

   @Override
   public List<DeviceProperty> getProperties() {
      // Rows are added in a fixed order, giving 17 rows, or 18 when an outlet mode is present.
      ArrayList<DeviceProperty> list = new ArrayList<>();
      Integer machineId = this.dto.getMachineId();
      String machineIdText;
      // A null machine id gives an empty value, matching getMachineIdText.
      if (machineId == null || (machineIdText = String.valueOf(machineId.intValue())) == null) {
         machineIdText = "";
      }
      list.add(new DeviceProperty("主板编码", machineIdText, null, null));

      String name = this.dto.getName();
      list.add(new DeviceProperty("设备名称", name == null ? "" : name, null, null));

      String storeName = this.dto.getStoreName();
      list.add(new DeviceProperty("店铺名称", storeName == null ? "" : storeName, null, null));

      String machineTypeName = this.dto.getMachineTypeName();
      // A null type name shows as an empty string here, not the default name that
      // getMachineTypeName returns.
      list.add(new DeviceProperty("设备类型", machineTypeName == null ? "" : machineTypeName, null, null));

      String address = this.dto.getAddress();
      list.add(new DeviceProperty("设备地址", address == null ? "" : address, null, null));

      IotOnlineStatus onlineStatus = this.dto.getOnlineStatus();
      String desc;
      String onlineStatusText;
      // A null status, or a status with a null desc, leaves the row text empty; the colour below
      // still follows the offline flag.
      if (onlineStatus == null || (desc = onlineStatus.desc) == null || (onlineStatusText = desc.toString()) == null) {
         onlineStatusText = "";
      }
      // Red when the dto reports offline, green otherwise, whatever the status text says.
      Integer onlineColor = this.dto.isDeviceOffline() ? Color.parseColor("#E33B3E") : Color.parseColor("#3EC23E");
      list.add(new DeviceProperty("在线状态", onlineStatusText, onlineColor, null));

      String faultText = this.dto.isDeviceFault() ? "故障" : "正常";
      // Fault shows in red and normal in dark grey.
      Integer faultColor = this.dto.isDeviceFault() ? Color.parseColor("#E33B3E") : Color.parseColor("#333333");
      list.add(new DeviceProperty("故障状态", faultText, faultColor, null));

      String flushTime = this.dto.getFlushTime();
      list.add(new DeviceProperty("冲洗时间", flushTime == null ? "" : flushTime, null, null));

      String flushTimeInterval = this.dto.getFlushTimeInterval();
      list.add(new DeviceProperty("冲洗时间间隔", flushTimeInterval == null ? "" : flushTimeInterval, null, null));

      String ozoneSterilizeTime = this.dto.getOzoneSterilizeTime();
      list.add(new DeviceProperty("臭氧杀菌时间", ozoneSterilizeTime == null ? "" : ozoneSterilizeTime, null, null));

      String ozoneSterilizeInterval = this.dto.getOzoneSterilizeInterval();
      list.add(new DeviceProperty("臭氧杀菌间隔", ozoneSterilizeInterval == null ? "" : ozoneSterilizeInterval, null, null));

      Integer insulationSwitch = this.dto.getInsulationSwitch();
      // Only the value 1 counts as on; null is treated as 0, so null, 0 or 2 all show "off" in
      // red, while 1 shows "on" in green.
      String insulationText = (insulationSwitch != null ? insulationSwitch.intValue() : 0) == 1 ? "开启" : "关闭";
      Integer insulationSwitchForColor = this.dto.getInsulationSwitch();
      Integer insulationColor = (insulationSwitchForColor != null ? insulationSwitchForColor.intValue() : 0) == 1
              ? Color.parseColor("#3EC23E") : Color.parseColor("#E33B3E");
      list.add(new DeviceProperty("保温开关", insulationText, insulationColor, null));

      String lowerTmLimit = this.dto.getLowerTmLimit();
      list.add(new DeviceProperty("加热温度下限", lowerTmLimit == null ? "" : lowerTmLimit, null, null));

      String upperTmLimit = this.dto.getUpperTmLimit();
      list.add(new DeviceProperty("加热温度上限", upperTmLimit == null ? "" : upperTmLimit, null, null));

      // Both light times are taken exactly as the dto's ...ForShow getters return them, with no
      // empty-string substitution here.
      list.add(new DeviceProperty("广告灯开启时间", this.dto.getLightOpenTimeForShow(), null, null));
      list.add(new DeviceProperty("广告灯关闭时间", this.dto.getLightCloseTimeForShow(), null, null));

      String startDelay = this.dto.getStartDelay();
      list.add(new DeviceProperty("制水开启延时", startDelay == null ? "" : startDelay, null, null));

      // The billing mode row is added only when the dto has an outlet mode, so this is the one row
      // that can be missing.
      if (this.dto.getOutletMode() != null) {
         String outletMode = this.dto.getOutletMode();
         list.add(new DeviceProperty("计费模式", outletMode != null ? outletMode : "", null, null));
      }

      return list;
   }
}

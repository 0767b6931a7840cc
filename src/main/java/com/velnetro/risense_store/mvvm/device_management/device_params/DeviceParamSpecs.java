/*
 * Turns a device-parameter response into an ordered list of editable DeviceParams rows, and turns
 * edited rows back into a modify request. buildParams picks the row set by machine type. It copies
 * each parameter's current, default and bound values from the response and tags each row with a
 * submit key. buildModifyRequest later reads those same keys to send each row's value to the
 * matching request setter, so the two methods must agree on every key string. Both methods are
 * reached through the shared factory instance.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import android.content.Context;

import com.cytaza.server.packet.store.request.device_management.DeviceParamsModifyRequest;
import com.cytaza.server.packet.store.response.device_management.DeviceParamsResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.CustomDialog;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeviceParamSpecs {
    /**
     * Shared entry point; ParamsFactory has no fields, so this one instance can serve every
     * caller.
     */
    public static final ParamsFactory factory = new ParamsFactory(null);

    public static final class ParamsFactory {
        private ParamsFactory() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored, and the
         * factory field passes null for it.
         */
        public ParamsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns an empty list when the machine type is null or is not one of the two handled
         * types. Each row gets a position index starting at 0 and a display label with its range.
         * It also gets the response's current and default values (as strings for the time-of-day
         * rows, as numbers for the rest), the response's min and max where the row has a range,
         * and the submit key that buildModifyRequest matches on.
         */
        public final List<DeviceParams> buildParams(DeviceParamsResponse dto) {
            Intrinsics.checkNotNullParameter(dto, "dto");
            List<DeviceParams> mutableList = new ArrayList<>();
            String machineType = dto.getMachineType();
            if (machineType == null) {
                return mutableList;
            }
            // The hash picks a branch and equals confirms it, so a different string with a
            // colliding hash still ends with the empty list.
            switch (machineType.hashCode()) {
                case 909353291:
                    if (!machineType.equals("ZY_WP_1")) {
                        return mutableList;
                    }
                    // Rows with 2 as the second argument carry numeric bounds, rows with 3 are
                    // switches with no bounds, rows with 4 are the time-of-day rows and the row
                    // with 5 is a choice list. The range printed in a label is fixed text, while
                    // the bounds actually stored come from the response, e.g. getFlushTimeMin and
                    // getFlushTimeMax here.
                    mutableList.add(new DeviceParams(0, 2, "冲洗时间（1-255）秒", null, dto.getFlushTimeCurrent(), null, dto.getFlushTimeDefault(), dto.getFlushTimeMin(), dto.getFlushTimeMax(), 0, "flushTime", null, 2600, null));
                    mutableList.add(new DeviceParams(1, 2, "冲洗时间间隔（1-255）分钟", null, dto.getFlushTimeIntervaCurrent(), null, dto.getFlushTimeIntervaDefault(), dto.getFlushTimeIntervaMin(), dto.getFlushTimeIntervaMax(), 0, "flushTimeInterval", null, 2600, null));
                    mutableList.add(new DeviceParams(2, 2, "臭氧杀菌时间（1-255）秒", null, dto.getOsTimeCurrent(), null, dto.getOsTimeDefault(), dto.getOsTimeMin(), dto.getOsTimeMax(), 0, "ozoneSterilizeTime", null, 2600, null));
                    mutableList.add(new DeviceParams(3, 2, "臭氧杀菌间隔（1-255）分钟", null, dto.getOsIntervalCurrent(), null, dto.getOsIntervalDefault(), dto.getOsIntervalMin(), dto.getOsIntervalMax(), 0, "ozoneSterilizeInterval", null, 2600, null));
                    mutableList.add(new DeviceParams(4, 3, "保温开关", null, dto.getInsulationSwitch(), null, dto.getInsulationSwitchDefault(), null, null, 0, "insulationSwitch", null, 2984, null));
                    // Both temperature rows share getTmLimitMin and getTmLimitMax as bounds, and
                    // buildModifyRequest later requires the lower value to be below the upper one.
                    mutableList.add(new DeviceParams(5, 2, "加热温度上限（1-30）°C", null, dto.getUpperTmLimitCurrent(), null, dto.getUpperTmLimitDefault(), dto.getTmLimitMin(), dto.getTmLimitMax(), 4, "upperTmLimit", null, 2088, null));
                    mutableList.add(new DeviceParams(6, 2, "加热温度下限（1-30）°C", null, dto.getLowerTmLimitCurrent(), null, dto.getLowerTmLimitDefault(), dto.getTmLimitMin(), dto.getTmLimitMax(), 4, "lowerTmLimit", null, 2088, null));
                    mutableList.add(new DeviceParams(7, 3, "广告灯开关", null, dto.getLightSwitch(), null, dto.getLightSwitchDefault(), null, null, 0, "lightSwitch", null, 2984, null));
                    // Time rows take the response's display string as the current value and its
                    // default string, and have no numeric bounds.
                    mutableList.add(new DeviceParams(8, 4, "广告灯开启时间（00:00-23:59）", dto.getLightOpenTimeForShow(), null, dto.getLightOpenTimeDefault(), null, null, null, 7, "lightOpenTime", null, 2512, null));
                    mutableList.add(new DeviceParams(9, 4, "广告灯关闭时间（00:00-23:59）", dto.getLightCloseTimeForShow(), null, dto.getLightCloseTimeDefault(), null, null, null, 7, "lightCloseTime", null, 2512, null));
                    // Indices stay consecutive, so the rows after the light rows continue at 10,
                    // 11 and 12.
                    mutableList.add(new DeviceParams(10, 2, "制水开启延时（1-5）分钟", null, dto.getStartDelayCurrent(), null, dto.getStartDelayDefault(), dto.getStartDelayMin(), dto.getStartDelayMax(), 0, "startDelay", null, 2600, null));
                    mutableList.add(new DeviceParams(11, 2, "打水灯延时时间（1-255）秒", null, dto.getLightCloseDelayCurrent(), null, dto.getLightCloseDelayDefault(), dto.getLightCloseDelayMin(), dto.getLightCloseDelayMax(), 0, "lightCloseDelay", null, 2600, null));
                    mutableList.add(new DeviceParams(12, 2, "打水门锁延时时间（1-255）秒", null, dto.getDoorLockDelayCurrent(), null, dto.getDoorLockDelayDefault(), dto.getDoorLockDelayMin(), dto.getDoorLockDelayMax(), 0, "doorLockDelay", null, 2600, null));
                    // Without an outlet mode in the response the billing row is left out, giving
                    // 13 rows instead of 14.
                    if (dto.getOutletMode() == null) {
                        return mutableList;
                    }
                    // The billing row offers two labelled choices mapped to "1" (billed by time)
                    // and "0" (billed by flow), with 0 as its default.
                    mutableList.add(new DeviceParams(13, 5, "计费模式", null, dto.getOutletMode(), null, 0, null, null, 0, "outletMode", CollectionsKt.listOf(new Pair[]{new Pair<>("按时间计费", "1"), new Pair<>("按流量计费", "0")}), 936, null));
                    return mutableList;
                case 3186342:
                    // A failed equals here breaks out of the switch, and the empty list is
                    // returned.
                    if (!machineType.equals("WATER_PURIFIER_1")) {
                        break;
                    }
                    // This type has ten base rows. They use the same flush, ozone, insulation,
                    // temperature, light-time and start-delay keys as the other type. There are no
                    // light switch, light close delay or door lock delay rows, and the labels
                    // print 1-240 and 1-35 ranges.
                    mutableList.add(new DeviceParams(0, 2, "冲洗时间（1-240）秒", null, dto.getFlushTimeCurrent(), null, dto.getFlushTimeDefault(), dto.getFlushTimeMin(), dto.getFlushTimeMax(), 0, "flushTime", null, 2600, null));
                    mutableList.add(new DeviceParams(1, 2, "冲洗时间间隔（1-240）分钟", null, dto.getFlushTimeIntervaCurrent(), null, dto.getFlushTimeIntervaDefault(), dto.getFlushTimeIntervaMin(), dto.getFlushTimeIntervaMax(), 0, "flushTimeInterval", null, 2600, null));
                    mutableList.add(new DeviceParams(2, 2, "臭氧杀菌时间（1-240）秒", null, dto.getOsTimeCurrent(), null, dto.getOsTimeDefault(), dto.getOsTimeMin(), dto.getOsTimeMax(), 0, "ozoneSterilizeTime", null, 2600, null));
                    mutableList.add(new DeviceParams(3, 2, "臭氧杀菌间隔（1-240）分钟", null, dto.getOsIntervalCurrent(), null, dto.getOsIntervalDefault(), dto.getOsIntervalMin(), dto.getOsIntervalMax(), 0, "ozoneSterilizeInterval", null, 2600, null));
                    mutableList.add(new DeviceParams(4, 3, "保温开关", null, dto.getInsulationSwitch(), null, dto.getInsulationSwitchDefault(), null, null, 0, "insulationSwitch", null, 2984, null));
                    mutableList.add(new DeviceParams(5, 2, "加热温度上限（1-35）°C", null, dto.getUpperTmLimitCurrent(), null, dto.getUpperTmLimitDefault(), dto.getTmLimitMin(), dto.getTmLimitMax(), 4, "upperTmLimit", null, 2088, null));
                    mutableList.add(new DeviceParams(6, 2, "加热温度下限（1-35）°C", null, dto.getLowerTmLimitCurrent(), null, dto.getLowerTmLimitDefault(), dto.getTmLimitMin(), dto.getTmLimitMax(), 4, "lowerTmLimit", null, 2088, null));
                    mutableList.add(new DeviceParams(7, 4, "广告灯开启时间（00:00-23:59）", dto.getLightOpenTimeForShow(), null, dto.getLightOpenTimeDefault(), null, null, null, 0, "lightOpenTime", null, 3024, null));
                    mutableList.add(new DeviceParams(8, 4, "广告灯关闭时间（00:00-23:59）", dto.getLightCloseTimeForShow(), null, dto.getLightCloseTimeDefault(), null, null, null, 0, "lightCloseTime", null, 3024, null));
                    mutableList.add(new DeviceParams(9, 2, "制水开启延时（1-5）分钟", null, dto.getStartDelayCurrent(), null, dto.getStartDelayDefault(), dto.getStartDelayMin(), dto.getStartDelayMax(), 0, "startDelay", null, 2600, null));
                    if (dto.getOutletMode() == null) {
                        return mutableList;
                    }
                    // The billing row takes index 10 here, directly after the base rows, for 11
                    // rows in all.
                    mutableList.add(new DeviceParams(10, 5, "计费模式", null, dto.getOutletMode(), null, 0, null, null, 0, "outletMode", CollectionsKt.listOf(new Pair[]{new Pair<>("按时间计费", "1"), new Pair<>("按流量计费", "0")}), 936, null));
                    return mutableList;
            }

            return mutableList;
        }

        /**
         * Copies each row's current value into the request field named by its submit key. Rows
         * with a null or unmatched key are skipped, and if two rows share a key the later one
         * wins. The machine id becomes the request's IoT id. Returns null when the temperature
         * check below fails and a warning dialog is shown, so callers must treat null as nothing
         * to send.
         */
        public final DeviceParamsModifyRequest buildModifyRequest(Context context, long machineId, List<DeviceParams> list) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "params");
            DeviceParamsModifyRequest modifyRequest = new DeviceParamsModifyRequest();
            modifyRequest.setIotId(machineId);
            for (DeviceParams deviceParams : list) {
                String submitKey = deviceParams.getSubmitKey();
                if (submitKey != null) {
                    switch (submitKey) {
                        case "startDelay":
                            modifyRequest.setStartDelay(deviceParams.getValueCurrent());
                            break;
                        case "ozoneSterilizeTime":
                            modifyRequest.setOzoneSterilizeTime(deviceParams.getValueCurrent());
                            break;
                        // The two time-of-day keys send the row's string value; every other key
                        // sends the numeric one.
                        case "lightCloseTime":
                            modifyRequest.setLightCloseTime(deviceParams.getValueCurrentString());
                            break;
                        case "outletMode":
                            modifyRequest.setOutletMode(deviceParams.getValueCurrent());
                            break;
                        case "flushTime":
                            modifyRequest.setFlushTime(deviceParams.getValueCurrent());
                            break;
                        case "flushTimeInterval":
                            modifyRequest.setFlushTimeInterval(deviceParams.getValueCurrent());
                            break;
                        case "lightOpenTime":
                            modifyRequest.setLightOpenTime(deviceParams.getValueCurrentString());
                            break;
                        case "lightCloseDelay":
                            modifyRequest.setLightCloseDelay(deviceParams.getValueCurrent());
                            break;
                        case "doorLockDelay":
                            modifyRequest.setDoorLockDelay(deviceParams.getValueCurrent());
                            break;
                        case "insulationSwitch":
                            modifyRequest.setInsulationSwitch(deviceParams.getValueCurrent());
                            break;
                        case "lowerTmLimit":
                            modifyRequest.setLowerTmLimit(deviceParams.getValueCurrent());
                            break;
                        case "ozoneSterilizeInterval":
                            modifyRequest.setOzoneSterilizeInterval(deviceParams.getValueCurrent());
                            break;
                        case "upperTmLimit":
                            modifyRequest.setUpperTmLimit(deviceParams.getValueCurrent());
                            break;
                        case "lightSwitch":
                            modifyRequest.setLightSwitch(deviceParams.getValueCurrent());
                            break;
                        default:
                            break;
                    }
                }
            }
            // A missing temperature limit counts as 0. For example, lower 10 with upper 30 passes,
            // and lower 30 with upper 30 fails. A list with neither temperature row compares 0
            // with 0 and fails too.
            Integer lowerTmLimit = modifyRequest.getLowerTmLimit();
            int i = 0;
            int intValue = lowerTmLimit != null ? lowerTmLimit.intValue() : 0;
            Integer upperTmLimit = modifyRequest.getUpperTmLimit();
            if (upperTmLimit != null) {
                i = upperTmLimit.intValue();
            }
            // The lower heating limit must stay below the upper one; otherwise warn and submit nothing
            if (intValue >= i) {
                try {
                    // The dialog runs in single-button mode, and its listener only dismisses it;
                    // the user has to correct the limits and submit again.
                    CustomDialog customDialog = new CustomDialog(context);
                    customDialog.setMessage("加热温度上限不得小于等于温度加热温度下限");
                    customDialog.setMessageColor(context.getResources().getColor(R.color.device_dialog_message));
                    customDialog.setNegtive(context.getResources().getString(R.string.dialog_cancel));
                    customDialog.setPositive(context.getResources().getString(R.string.dialog_confirm));
                    customDialog.setSingle(true);
                    customDialog.setOnClickBottomListener(new DismissListener(customDialog));
                    customDialog.show();
                    return null;
                } catch (Exception e) {
                    // If creating or showing the dialog throws, the built request is returned
                    // instead of null.
                    return modifyRequest;
                }
            } else {
                return modifyRequest;
            }
        }
    }
}
